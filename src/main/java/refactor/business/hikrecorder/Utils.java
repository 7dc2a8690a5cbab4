package refactor.business.hikrecorder;

import cn.teldenix.go.utils.Constant;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import refactor.net.NetManager;

/**
 * Names, device URLs and local paths of the dashcam's videos. A video "x.mp4" has its cover and
 * media info in "x.thm" beside it.
 */
public class Utils {

    /**
     * The device's HTTP server on its own Wi-Fi; the host setting (NetManager.hostUrl) may point
     * it elsewhere.
     */
    private static final String DEVICE_HTTP_URL = "http://192.168.42.1";
    private static final String VIDEO_SUFFIX = ".mp4";
    private static final String COVER_SUFFIX = ".thm";

    /**
     * URL of the file name in the device directory dir, e.g. "/SMCAR/EVENT".
     */
    public static String getUrl(String dir, String name) {
        return NetManager.hostUrl(DEVICE_HTTP_URL) + dir + "/" + name;
    }

    /**
     * The cover of a video: works on names, URLs and local paths.
     */
    public static String getCoverByVideoUrl(String videoUrl) {
        return videoUrl.replace(VIDEO_SUFFIX, COVER_SUFFIX);
    }

    /**
     * The file name at the end of a URL or path.
     */
    public static String getNameByVideoUrl(String videoUrl) {
        return videoUrl.substring(videoUrl.lastIndexOf('/') + 1);
    }

    /**
     * Where a downloaded file of this name is kept; the cache directory is made when missing.
     */
    public static String getUrlLocal(String name) {
        File dir = new File(Constant.APP_HIK_VIDEO_CACHE_DIR);
        dir.mkdirs();
        return new File(dir, name).getPath();
    }

    public static boolean checkHikVideoIsExist(String name) {
        return new File(getUrlLocal(name)).exists();
    }

    /**
     * Names of the videos in dir, newest first (names carry their date and time).
     */
    public static List<String> getVideoFileName(String dir) {
        List<String> names = new ArrayList<>();
        String[] files = new File(dir).list();
        if (files != null) {
            Arrays.sort(files, Collections.reverseOrder());
            for (String name : files) {
                if (name.endsWith(VIDEO_SUFFIX)) {
                    names.add(name);
                }
            }
        }
        return names;
    }
}
