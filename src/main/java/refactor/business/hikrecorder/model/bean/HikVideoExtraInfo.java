package refactor.business.hikrecorder.model.bean;

import org.litepal.crud.DataSupport;

/**
 * Where and when a downloaded dashcam video was recorded (read from its .thm), stored under the
 * video's file name. Longitude and latitude are in the map's coordinate system.
 */
public class HikVideoExtraInfo extends DataSupport {

    private String videoName;

    private long time;

    private double longitude;

    private double latitude;

    public String getVideoName() {
        return videoName;
    }

    public void setVideoName(String videoName) {
        this.videoName = videoName;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }
}
