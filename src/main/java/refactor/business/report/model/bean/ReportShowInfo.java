/*
 * Carries what a report shows: either a list of image paths or a video path, marked by srcType. It
 * also holds location, time, an output directory and, in sourceType, how the media was obtained.
 */
package refactor.business.report.model.bean;

import java.util.ArrayList;

import refactor.common.base.BaseBean;

public class ReportShowInfo implements BaseBean {

    public static final int SRC_TYPE_BY_IMGE = 1;
    public static final int SRC_TYPE_BY_VIDEO = 2;
    public static final int TYPE_TAKE_PHOTO = 1;
    public static final int TYPE_HIK_RECORDER = 2;
    public static final int TYPE_SELECT_FILE = 3;

    public ArrayList<String> imgeList;
    public String videoPath;
    public String longitude;
    public String latitude;
    public long time;
    public int srcType;
    public String outputDirectory;
    /**
     * Stays TYPE_TAKE_PHOTO unless something sets it.
     */
    public int sourceType = TYPE_TAKE_PHOTO;
}
