/*
 * Stands in for UMeng Social's device holder (vendor SDK, not served by any registry): context is the
 * application context, set by UMShareAPI.get as the SDK does.
 */
package com.umeng.socialize.utils;

import android.content.Context;

public class DeviceConfig {
    public static Context context;
}
