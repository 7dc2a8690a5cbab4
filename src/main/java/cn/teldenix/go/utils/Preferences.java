package cn.teldenix.go.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

/**
 * Small settings kept in the app's default SharedPreferences. A missing string reads as "" and a
 * missing flag as false.
 */
public class Preferences {

    /**
     * Set to true by SplashActivity once the intro pages have been shown. Despite the name of
     * isFirstTime, a fresh install reads false here, so WelcomeActivity opens SplashActivity first;
     * from then on it goes straight to MainActivity or LoginActivity.
     */
    public static final String FIRST_TIME = "first_time";

    private static SharedPreferences getPreferences(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context);
    }

    public static boolean isFirstTime(Context context) {
        return getPreferences(context).getBoolean(FIRST_TIME, false);
    }

    public static String getString(Context context, String key) {
        return getPreferences(context).getString(key, "");
    }

    public static boolean getBoolean(Context context, String key) {
        return getPreferences(context).getBoolean(key, false);
    }

    public static void putStringPreferences(Context context, String key, String value) {
        getPreferences(context).edit().putString(key, value).apply();
    }

    public static void putBooleanPreferences(Context context, String key, boolean value) {
        getPreferences(context).edit().putBoolean(key, value).apply();
    }
}
