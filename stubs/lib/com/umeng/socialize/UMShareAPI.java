/*
 * Stands in for UMeng Social's sign-in entry (vendor SDK, not served by any registry; it signs in through
 * the WeChat/QQ apps). Plain stand-in that knows NO account unless a test sets one:
 * UMShareAPI.setTestAccount(SHARE_MEDIA platform, Map<String, String> profile) (null profile = none again;
 * UMShareAPI.clearTestAccounts() forgets all). The profile holds the platform's own keys (WeChat:
 * openid, nickname, headimgurl, sex; QQ: openid, screen_name, profile_image_url, gender) and no
 * "access_token". With an account: isInstall is true, doOauthVerify answers onComplete(ACTION_AUTHORIZE)
 * with {access_token, openid, uid} and getPlatformInfo onComplete(ACTION_GET_PROFILE) with a copy of
 * the profile; without one: isInstall is false and both answer onError. Answers are posted to the main looper.
 */
package com.umeng.socialize;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.utils.DeviceConfig;

import java.util.EnumMap;
import java.util.HashMap;
import java.util.Map;

public class UMShareAPI {

    private static final Map<SHARE_MEDIA, Map<String, String>> ACCOUNTS = new EnumMap<SHARE_MEDIA, Map<String, String>>(SHARE_MEDIA.class);
    private static UMShareAPI instance;

    private final Handler main = new Handler(Looper.getMainLooper());

    public static synchronized UMShareAPI get(Context context) {
        DeviceConfig.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        if (instance == null) {
            instance = new UMShareAPI();
        }
        return instance;
    }

    public static synchronized void setTestAccount(SHARE_MEDIA platform, Map<String, String> profile) {
        if (profile == null) {
            ACCOUNTS.remove(platform);
        } else {
            ACCOUNTS.put(platform, new HashMap<String, String>(profile));
        }
    }

    public static synchronized void clearTestAccounts() {
        ACCOUNTS.clear();
    }

    private static synchronized Map<String, String> account(SHARE_MEDIA platform) {
        Map<String, String> profile = ACCOUNTS.get(platform);
        return profile == null ? null : new HashMap<String, String>(profile);
    }

    public boolean isInstall(Activity activity, SHARE_MEDIA platform) {
        return account(platform) != null;
    }

    public void doOauthVerify(Activity activity, SHARE_MEDIA platform, UMAuthListener listener) {
        Map<String, String> profile = account(platform);
        Map<String, String> auth = null;
        if (profile != null) {
            String id = profile.containsKey("openid") ? profile.get("openid") : profile.get("uid");
            auth = new HashMap<String, String>();
            auth.put("access_token", "token-" + platform.name().toLowerCase() + "-" + id);
            auth.put("openid", id);
            auth.put("uid", id);
        }
        answer(platform, UMAuthListener.ACTION_AUTHORIZE, auth, listener);
    }

    public void getPlatformInfo(Activity activity, SHARE_MEDIA platform, UMAuthListener listener) {
        answer(platform, UMAuthListener.ACTION_GET_PROFILE, account(platform), listener);
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    private void answer(final SHARE_MEDIA platform, final int action, final Map<String, String> data, final UMAuthListener listener) {
        main.post(new Runnable() {
            @Override
            public void run() {
                if (data != null) {
                    listener.onComplete(platform, action, data);
                } else {
                    listener.onError(platform, action, new IllegalStateException("no " + platform + " account on this device"));
                }
            }
        });
    }
}
