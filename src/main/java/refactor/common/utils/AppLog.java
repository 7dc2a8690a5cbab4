package refactor.common.utils;

import android.util.Log;

/**
 * Log shortcuts; the one-argument forms log under the tag "AppLog".
 */
public class AppLog {

    private static final String TAG = "AppLog";

    public static void d(String message) {
        Log.d(TAG, message);
    }

    public static void d(String tag, String message) {
        Log.d(tag, message);
    }

    public static void e(String message) {
        Log.e(TAG, message);
    }

    public static void e(String tag, String message) {
        Log.e(tag, message);
    }
}
