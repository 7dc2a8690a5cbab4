/*
 * Activity with no members of its own; all its behavior comes from WXCallbackActivity.
 */
package cn.teldenix.go.wxapi;

import com.umeng.socialize.weixin.view.WXCallbackActivity;

public class WXEntryActivity extends WXCallbackActivity {
}
