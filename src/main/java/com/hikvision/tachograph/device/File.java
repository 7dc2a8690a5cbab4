package com.hikvision.tachograph.device;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.hikvision.tachograph.communication.AmbaApi;

/**
 * A directory of the device's card and the kind of files it holds.
 */
public class File {

    @Nullable
    private final Type mType;
    @Nullable
    private final String mPath;

    public File(@Nullable Type type, @Nullable String path) {
        this.mType = type;
        this.mPath = path;
    }

    @Nullable
    public Type getType() {
        return mType;
    }

    @Nullable
    public String getPath() {
        return mPath;
    }

    /**
     * Kinds of files; each is listed by its own AmbaApi and named on the wire by its key.
     */
    public enum Type implements AmbaApi.Equalizer {
        NORMAL_VIDEO(AmbaApi.AMBA_GET_MEDIA_FILE_LIST_NORMAL, "normal_video"),
        EVENT_VIDEO(AmbaApi.AMBA_GET_MEDIA_FILE_LIST_EVENT, "event_video"),
        PHOTO(AmbaApi.AMBA_GET_MEDIA_FILE_LIST_IMG, "photo");

        @NonNull
        private final AmbaApi mApi;
        @NonNull
        private final String mKey;

        Type(@NonNull AmbaApi api, @NonNull String key) {
            this.mApi = api;
            this.mKey = key;
        }

        @NonNull
        @Override
        public AmbaApi getEquivalentApi() {
            return mApi;
        }

        @Nullable
        public static Type valueBy(@Nullable String key) {
            for (Type type : values()) {
                if (type.mKey.equals(key)) {
                    return type;
                }
            }
            return null;
        }
    }
}
