/*
 * Stands in for Baidu Push's constants (vendor SDK, not served by any registry).
 */
package com.baidu.android.pushservice;

public class PushConstants {
    public static final int LOGIN_TYPE_API_KEY = 0;
}
