/*
 * Immutable value holding an optional creation time in epoch milliseconds and an optional
 * location, passed between Android components as a Parcelable. Instances come from valueOf or from
 * CREATOR reading a Parcel, and writeToParcel and the Parcel constructor must keep the same field
 * order: time first, then location.
 */
package com.hikvision.tachograph.device;

import android.os.Parcel;
import android.os.Parcelable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import java.util.Date;

public final class PhotoInfo implements Parcelable {
    @Nullable private final Long mCreationMillis;

    @Nullable private final LatLng mLatLng;

    private PhotoInfo(@Nullable Long creationMillis, @Nullable LatLng latLng) {
        this.mCreationMillis = creationMillis;
        this.mLatLng = latLng;
    }

    private PhotoInfo(@NonNull Parcel in) {
        // The time goes through the serializable path so a null Long survives the round trip,
        // which a primitive long write could not carry.
        this.mCreationMillis = (Long) in.readSerializable();
        this.mLatLng = in.readParcelable(LatLng.class.getClassLoader());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(@NonNull Parcel dest, int flags) {
        dest.writeSerializable(mCreationMillis);
        dest.writeParcelable(mLatLng, flags);
    }

    @Nullable
    public Long getCreationMillis() {
        return mCreationMillis;
    }

    @Nullable
    public Date getCreationTime() {
        // A missing time gives null rather than a Date at epoch zero.
        return (mCreationMillis == null) ? null : new Date(mCreationMillis);
    }

    @Nullable
    public LatLng getLatLng() {
        return mLatLng;
    }

    @NonNull
    public static PhotoInfo valueOf(@Nullable Long creationMillis, @Nullable LatLng latLng) {
        return new PhotoInfo(creationMillis, latLng);
    }

    public static final Parcelable.Creator<PhotoInfo> CREATOR = new Parcelable.Creator<PhotoInfo>() {
        @Override
        public PhotoInfo createFromParcel(@NonNull Parcel in) {
            return new PhotoInfo(in);
        }

        @Override
        public PhotoInfo[] newArray(int size) {
            return new PhotoInfo[size];
        }
    };
}
