package com.hikvision.kit;

/**
 * Build constants of the kit library. DEBUG switches HikLog's verbose, debug and info output.
 */
public final class BuildConfig {
    public static final boolean DEBUG = Boolean.parseBoolean("true");
}
