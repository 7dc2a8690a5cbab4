package cn.teldenix.go.utils;

import android.content.Context;

import java.io.File;

import cn.teldenix.go.GoApplication;

public class Constant {

    /**
     * Set when the login token turned out invalid; ServiceFragment reloads once when it sees it and
     * clears it.
     */
    public static boolean SERVICE_FRAGMENT_IS_REFRESH = false;

    /**
     * Where videos downloaded from the dashcam and their covers are kept: "hik_video" under the
     * app's external files folder, or under its internal files folder when there is no external
     * storage. An absolute path without a trailing separator; the folder is created.
     */
    public static String APP_HIK_VIDEO_CACHE_DIR = videoCacheDir();

    private static String videoCacheDir() {
        Context context = GoApplication.getAppContext();
        File base = context.getExternalFilesDir(null);
        if (base == null) {
            base = context.getFilesDir();
        }
        File dir = new File(base, "hik_video");
        dir.mkdirs();
        return dir.getAbsolutePath();
    }
}
