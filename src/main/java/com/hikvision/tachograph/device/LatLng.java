/*
 * Holds an immutable longitude/latitude pair and carries it across Android Parcels, where it is
 * written as two doubles with longitude first.
 */
package com.hikvision.tachograph.device;

import android.os.Parcel;
import android.os.Parcelable;
import android.support.annotation.NonNull;

/**
 * A GPS position in degrees (WGS-84); west and south are negative.
 */
public final class LatLng implements Parcelable {

    private final double mLongitude;
    private final double mLatitude;

    /**
     * Stores the values as given; no range check is made.
     */
    public LatLng(double longitude, double latitude) {
        this.mLongitude = longitude;
        this.mLatitude = latitude;
    }

    /**
     * Reads the fields in the same order writeToParcel writes them; swapping either side would
     * exchange longitude and latitude after a round trip.
     */
    private LatLng(@NonNull Parcel in) {
        this.mLongitude = in.readDouble();
        this.mLatitude = in.readDouble();
    }

    public double getLongitude() {
        return mLongitude;
    }

    public double getLatitude() {
        return mLatitude;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(@NonNull Parcel dest, int flags) {
        dest.writeDouble(mLongitude);
        dest.writeDouble(mLatitude);
    }

    /**
     * Parcelable needs this to unparcel; it rebuilds each LatLng through the private Parcel
     * constructor.
     */
    public static final Parcelable.Creator<LatLng> CREATOR = new Parcelable.Creator<LatLng>() {
        @Override
        public LatLng createFromParcel(@NonNull Parcel in) {
            return new LatLng(in);
        }

        @Override
        public LatLng[] newArray(int size) {
            return new LatLng[size];
        }
    };
}
