/*
 * Maps each device option to its wire key and back: requests send the key, and valueBy turns a
 * reply's key into the constant.
 */
package com.hikvision.tachograph.device;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

/**
 * Options of the device, named on the wire by their key.
 */
public enum OptionType {
    VIDEO_RESOLUTION("video_resolution"),
    RECORD_AUDIO("record_audio");

    @NonNull
    private final String mKey;

    OptionType(@NonNull String key) {
        this.mKey = key;
    }

    @NonNull
    public String getKey() {
        return mKey;
    }

    /**
     * Scans the constants in order; null or an unknown key gives null.
     */
    @Nullable
    public static OptionType valueBy(@Nullable String key) {
        for (OptionType type : values()) {
            if (type.mKey.equals(key)) {
                return type;
            }
        }
        return null;
    }
}
