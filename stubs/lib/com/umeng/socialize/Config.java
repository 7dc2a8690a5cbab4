/*
 * Stands in for UMeng Social's settings (vendor SDK, not served by any registry; see UMShareAPI).
 */
package com.umeng.socialize;

public class Config {
    public static boolean IsToastTip = true;
}
