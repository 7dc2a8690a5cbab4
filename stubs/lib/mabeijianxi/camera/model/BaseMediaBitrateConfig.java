/*
 * Stands in for small-video-record's bitrate setting (mabeijianxi, not served by any registry): Parcelable data.
 */
package mabeijianxi.camera.model;

import android.os.Parcel;
import android.os.Parcelable;

public class BaseMediaBitrateConfig implements Parcelable {

    public interface MODE {
        int VBR = 1;
        int CBR = 2;
        int AUTO_VBR = 3;
    }

    protected int mode = -1;
    protected int bitrate = -1;
    protected int maxBitrate = -1;
    protected int crfSize = -1;
    protected String velocity;

    public BaseMediaBitrateConfig() {
    }

    protected BaseMediaBitrateConfig(Parcel in) {
        mode = in.readInt();
        bitrate = in.readInt();
        maxBitrate = in.readInt();
        crfSize = in.readInt();
        velocity = in.readString();
    }

    public int getMode() {
        return mode;
    }

    public int getBitrate() {
        return bitrate;
    }

    public int getMaxBitrate() {
        return maxBitrate;
    }

    public int getCrfSize() {
        return crfSize;
    }

    public String getVelocity() {
        return velocity;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(mode);
        dest.writeInt(bitrate);
        dest.writeInt(maxBitrate);
        dest.writeInt(crfSize);
        dest.writeString(velocity);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<BaseMediaBitrateConfig> CREATOR = new Creator<BaseMediaBitrateConfig>() {
        @Override
        public BaseMediaBitrateConfig createFromParcel(Parcel in) {
            return new BaseMediaBitrateConfig(in);
        }

        @Override
        public BaseMediaBitrateConfig[] newArray(int size) {
            return new BaseMediaBitrateConfig[size];
        }
    };
}
