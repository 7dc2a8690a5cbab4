/*
 * Runs WeChat and QQ sign-in through the UMShareAPI and passes the user data map to a
 * caller-supplied listener. A single lazily created instance stores the listener of the most
 * recent login call. The callbacks read that listener only when they complete. A progress HUD is
 * shown when authorization starts and dismissed in the callbacks. Every callback except the WeChat
 * outer success returns early if the activity is finishing.
 */
package refactor.thirdpart.umeng.login;

import android.app.Activity;
import android.widget.Toast;

import cn.teldenix.go.utils.Util;

import com.umeng.socialize.Config;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.HashMap;
import java.util.Map;

public class UMengLogin {

    private static UMengLogin uMengLogin;
    /**
     * Overwritten by each login call; callbacks read it through UMengLogin.this, so a result
     * arriving after a newer login call goes to the newer listener.
     */
    private UMengListener uMengListener;

    public static UMengLogin getuMengLogin() {
        if (uMengLogin == null) {
            uMengLogin = new UMengLogin();
        }
        return uMengLogin;
    }


    public void weChatLogin(final Activity activity, final UMShareAPI mShareAPI, UMengListener uMengListener) {
        this.uMengListener = uMengListener;
        Config.IsToastTip = false;//避免收到提示
        // If WeChat is not installed, only a toast is shown and the listener is never called.
        boolean isInstall = mShareAPI.isInstall(activity, SHARE_MEDIA.WEIXIN);
        if (isInstall) {
            final SHARE_MEDIA platform = SHARE_MEDIA.WEIXIN;
            Util.showHUD(activity, "微信授权中...");
            mShareAPI.doOauthVerify(activity, platform, new UMAuthListener() {
                @Override
                public void onComplete(SHARE_MEDIA share_media, int i, Map<String, String> map) {
                    // After authorization succeeds, a second request fetches the profile; the HUD
                    // stays up until this inner callback runs.
                    mShareAPI.getPlatformInfo(activity, platform, new UMAuthListener() {
                        @Override
                        public void onComplete(SHARE_MEDIA share_media1, int i1, Map<String, String> map) {
                            if (activity.isFinishing()) return;
                            Util.dismissHUD();
                            // Tags the profile map from the SDK with source WX before passing it
                            // on.
                            map.put("source", "WX");
                            UMengLogin.this.uMengListener.onComplete(map);
                        }

                        @Override
                        public void onError(SHARE_MEDIA share_media, int i, Throwable throwable) {
                            if (activity.isFinishing()) return;
                            Toast.makeText(activity, "微信授权失败,请稍后重试", Toast.LENGTH_SHORT).show();
                            Util.dismissHUD();
                        }

                        @Override
                        public void onCancel(SHARE_MEDIA share_media, int i) {
                            if (activity.isFinishing()) return;
                            Util.dismissHUD();
                        }
                    });
                }

                @Override
                public void onError(SHARE_MEDIA share_media, int i, Throwable throwable) {
                    if (activity.isFinishing()) return;
                    Toast.makeText(activity, "微信授权失败,请重试", Toast.LENGTH_SHORT).show();
                    Util.dismissHUD();
                }

                @Override
                public void onCancel(SHARE_MEDIA share_media, int i) {
                    if (activity.isFinishing()) return;
                    Toast.makeText(activity, "取消微信授权", Toast.LENGTH_SHORT).show();
                    Util.dismissHUD();
                }
            });
        } else {
            Toast.makeText(activity, "微信还未安装，请先安装微信！", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * QQ登陆
     *
     * @param uMengListener
     */
    public void qqLogin(final Activity activity, final UMShareAPI mShareAPI, UMengListener uMengListener) {
        this.uMengListener = uMengListener;
        // Unlike the WeChat path, there is no install check, and the HUD is shown straight away.
        final SHARE_MEDIA platForm = SHARE_MEDIA.QQ;
        Util.showHUD(activity, "QQ授权中...");
        mShareAPI.doOauthVerify(activity, platForm, new UMAuthListener() {
            @Override
            public void onComplete(SHARE_MEDIA platform, int i, Map<String, String> data) {
                if (activity.isFinishing()) return;
                // The HUD is dismissed before the profile request below, so no progress is shown
                // while that request runs.
                Util.dismissHUD();
                if (data.containsKey("access_token")) {
                    // This same listener receives the getPlatformInfo result, so that response
                    // comes back through this method; a map without access_token takes the else
                    // branch.
                    mShareAPI.getPlatformInfo(activity, platform, this);
                } else {//回调信息数据格式不相同，做兼容处理
                    // Copies the QQ fields into a new map under the keys headimgurl, sex, nickname
                    // and openid, and tags it with source QQ; missing fields are stored as null.
                    Map<String, String> dataMap = new HashMap<>();//获取Map集合
                    dataMap.put("headimgurl", data.get("profile_image_url"));
                    dataMap.put("sex", data.get("gender"));
                    dataMap.put("nickname", data.get("screen_name"));
                    dataMap.put("openid", data.get("openid"));
                    dataMap.put("source", "QQ");
                    UMengLogin.this.uMengListener.onComplete(dataMap);
                }
            }

            @Override
            public void onError(SHARE_MEDIA share_media, int i, Throwable throwable) {
                if (activity.isFinishing()) return;
                Toast.makeText(activity, "QQ授权失败", Toast.LENGTH_SHORT).show();
                Util.dismissHUD();
            }

            @Override
            public void onCancel(SHARE_MEDIA share_media, int i) {
                if (activity.isFinishing()) return;
                Toast.makeText(activity, "QQ授权取消", Toast.LENGTH_SHORT).show();
                Util.dismissHUD();
            }
        });
    }


    /**
     * Receives the final user map; it is called only on success, never on error or cancel.
     */
    public interface UMengListener {
        void onComplete(Map<String, String> data);
    }
}
