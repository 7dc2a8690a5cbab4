/*
 * Routes caught exceptions, warnings and errors to HikLog. catchException logs at error level,
 * while the warning and error methods log at warning level. Overloads without a tag use this
 * class's TAG. The bodies shown only log and throw nothing themselves.
 */
package com.hikvision.kit.util;

import android.support.annotation.NonNull;

public class DevelopmentHelper {
    public static final String TAG = DevelopmentHelper.class.getSimpleName();

    protected DevelopmentHelper() {
        throw new UnsupportedOperationException("Cannot be instantiated");
    }

    public static void catchException(@NonNull Exception e) throws RuntimeException {
        HikLog.e(TAG, "Catch exception.", e);
    }

    public static void catchException(@NonNull String tag, @NonNull Exception e) throws
            DevelopmentException {
        HikLog.e(tag, "Catch exception.", e);
    }

    public static void warning(@NonNull String message) throws DevelopmentException {
        warning(TAG, message);
    }

    public static void warning(@NonNull String tag, @NonNull String message) throws
            DevelopmentException {
        HikLog.w(tag, message);
    }

    public static void warning(@NonNull Exception e) throws RuntimeException {
        // getMessage() may be null; HikLog turns null content into an empty string.
        HikLog.w(TAG, e.getMessage(), e);
    }

    public static void warning(@NonNull String message, @NonNull Exception e) throws
            DevelopmentException {
        HikLog.w(TAG, message, e);
    }

    public static void error(@NonNull String message) throws DevelopmentException {
        error(TAG, message);
    }

    public static void error(@NonNull String tag, @NonNull String message) throws
            DevelopmentException {
        // Error messages go through HikLog.w, so they are written at warning level and regardless
        // of the debug flag.
        HikLog.w(tag, message);
    }

    public static void error(@NonNull Exception e) throws RuntimeException {
        HikLog.w(TAG, e.getMessage(), e);
    }

    public static void error(@NonNull String message, @NonNull Exception e) throws
            DevelopmentException {
        HikLog.w(TAG, message, e);
    }
}
