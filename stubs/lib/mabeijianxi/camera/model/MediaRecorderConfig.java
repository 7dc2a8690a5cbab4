/*
 * Stands in for small-video-record's capture settings (mabeijianxi, not served by any registry):
 * Parcelable data built with the library's own builder spelling, Buidler.
 */
package mabeijianxi.camera.model;

import android.os.Parcel;
import android.os.Parcelable;

public class MediaRecorderConfig implements Parcelable {

    private final int recordTimeMax;
    private final int recordTimeMin;
    private final int smallVideoWidth;
    private final int smallVideoHeight;
    private final int maxFrameRate;
    private final int captureThumbnailsTime;
    private final BaseMediaBitrateConfig mediaBitrateConfig;

    private MediaRecorderConfig(Buidler b) {
        recordTimeMax = b.recordTimeMax;
        recordTimeMin = b.recordTimeMin;
        smallVideoWidth = b.smallVideoWidth;
        smallVideoHeight = b.smallVideoHeight;
        maxFrameRate = b.maxFrameRate;
        captureThumbnailsTime = b.captureThumbnailsTime;
        mediaBitrateConfig = b.mediaBitrateConfig;
    }

    private MediaRecorderConfig(Parcel in) {
        recordTimeMax = in.readInt();
        recordTimeMin = in.readInt();
        smallVideoWidth = in.readInt();
        smallVideoHeight = in.readInt();
        maxFrameRate = in.readInt();
        captureThumbnailsTime = in.readInt();
        mediaBitrateConfig = in.readParcelable(BaseMediaBitrateConfig.class.getClassLoader());
    }

    public int getRecordTimeMax() {
        return recordTimeMax;
    }

    public int getRecordTimeMin() {
        return recordTimeMin;
    }

    public int getSmallVideoWidth() {
        return smallVideoWidth;
    }

    public int getSmallVideoHeight() {
        return smallVideoHeight;
    }

    public int getMaxFrameRate() {
        return maxFrameRate;
    }

    public int getCaptureThumbnailsTime() {
        return captureThumbnailsTime;
    }

    public BaseMediaBitrateConfig getMediaBitrateConfig() {
        return mediaBitrateConfig;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(recordTimeMax);
        dest.writeInt(recordTimeMin);
        dest.writeInt(smallVideoWidth);
        dest.writeInt(smallVideoHeight);
        dest.writeInt(maxFrameRate);
        dest.writeInt(captureThumbnailsTime);
        dest.writeParcelable(mediaBitrateConfig, flags);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<MediaRecorderConfig> CREATOR = new Creator<MediaRecorderConfig>() {
        @Override
        public MediaRecorderConfig createFromParcel(Parcel in) {
            return new MediaRecorderConfig(in);
        }

        @Override
        public MediaRecorderConfig[] newArray(int size) {
            return new MediaRecorderConfig[size];
        }
    };

    /** The library's defaults: 6 s at most, 1.5 s at least, 360x480, 20 fps, thumbnail at 1 s. */
    public static class Buidler {
        private int recordTimeMax = 6000;
        private int recordTimeMin = 1500;
        private int smallVideoWidth = 360;
        private int smallVideoHeight = 480;
        private int maxFrameRate = 20;
        private int captureThumbnailsTime = 1;
        private BaseMediaBitrateConfig mediaBitrateConfig;

        public Buidler setMediaBitrateConfig(BaseMediaBitrateConfig config) {
            mediaBitrateConfig = config;
            return this;
        }

        public Buidler smallVideoWidth(int width) {
            smallVideoWidth = width;
            return this;
        }

        public Buidler smallVideoHeight(int height) {
            smallVideoHeight = height;
            return this;
        }

        public Buidler recordTimeMax(int ms) {
            recordTimeMax = ms;
            return this;
        }

        public Buidler recordTimeMin(int ms) {
            recordTimeMin = ms;
            return this;
        }

        public Buidler maxFrameRate(int fps) {
            maxFrameRate = fps;
            return this;
        }

        public Buidler captureThumbnailsTime(int seconds) {
            captureThumbnailsTime = seconds;
            return this;
        }

        public MediaRecorderConfig build() {
            return new MediaRecorderConfig(this);
        }
    }
}
