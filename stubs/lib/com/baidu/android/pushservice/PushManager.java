/*
 * Stands in for Baidu Push's PushManager: a vendor SDK (jar + native library) that no registry serves,
 * bound to Baidu's push service. Plain stand-in: startWork only records its call.
 * Test hooks: PushManager.lastApiKey / PushManager.lastLoginType / PushManager.startCount.
 */
package com.baidu.android.pushservice;

import android.content.Context;

public class PushManager {

    public static volatile String lastApiKey;
    public static volatile int lastLoginType = -1;
    public static volatile int startCount;

    public static void startWork(Context context, int loginType, String apiKey) {
        lastLoginType = loginType;
        lastApiKey = apiKey;
        startCount++;
    }
}
