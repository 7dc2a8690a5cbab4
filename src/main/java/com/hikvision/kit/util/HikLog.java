/*
 * Thin wrappers over android.util.Log that replace null content with an empty string, so callers
 * may pass null. Verbose, debug and info messages are written only when BuildConfig.DEBUG is true,
 * while warning and error messages are always written. Each level has a plain form and a form that
 * also logs a Throwable.
 */
package com.hikvision.kit.util;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.Log;

import com.hikvision.kit.BuildConfig;

public final class HikLog {
    public static final String TAG = HikLog.class.getSimpleName();

    private HikLog() {
        throw new UnsupportedOperationException("Cannot be instantiated");
    }

    public static void v(@NonNull String tag, @Nullable String content) {
        // BuildConfig is the kit module's own, so that module's build type decides whether these
        // levels are logged.
        if (BuildConfig.DEBUG) {
            Log.v(tag, (content == null ? "" : content));
        }
    }

    public static void v(@NonNull String tag, @Nullable String content, @NonNull Throwable tr) {
        if (BuildConfig.DEBUG) {
            Log.v(tag, (content == null ? "" : content), tr);
        }
    }

    public static void d(@NonNull String tag, @Nullable String content) {
        if (BuildConfig.DEBUG) {
            Log.d(tag, (content == null ? "" : content));
        }
    }

    public static void d(@NonNull String tag, @Nullable String content, @NonNull Throwable tr) {
        if (BuildConfig.DEBUG) {
            Log.d(tag, (content == null ? "" : content), tr);
        }
    }

    public static void i(@NonNull String tag, @Nullable String content) {
        if (BuildConfig.DEBUG) {
            Log.i(tag, (content == null ? "" : content));
        }
    }

    public static void i(@NonNull String tag, @Nullable String content, @NonNull Throwable tr) {
        if (BuildConfig.DEBUG) {
            Log.i(tag, (content == null ? "" : content), tr);
        }
    }

    public static void w(@NonNull String tag, @Nullable String content) {
        // Unconditional, so warnings reach release builds too.
        Log.w(tag, (content == null ? "" : content));
    }

    public static void w(@NonNull String tag, @Nullable String content, @NonNull Throwable tr) {
        Log.w(tag, (content == null ? "" : content), tr);
    }

    public static void e(@NonNull String tag, @Nullable String content) {
        // Unconditional like the warning methods.
        Log.e(tag, (content == null ? "" : content));
    }

    public static void e(@NonNull String tag, @Nullable String content, @NonNull Throwable tr) {
        Log.e(tag, (content == null ? "" : content), tr);
    }
}
