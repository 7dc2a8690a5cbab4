/*
 * Stands in for UMeng Social's platform names (vendor sign-in/share SDK, not served by any registry;
 * see com.umeng.socialize.UMShareAPI).
 */
package com.umeng.socialize.bean;

public enum SHARE_MEDIA {
    WEIXIN, WEIXIN_CIRCLE, QQ
}
