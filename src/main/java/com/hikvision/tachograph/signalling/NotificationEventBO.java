package com.hikvision.tachograph.signalling;

import android.support.annotation.Nullable;

/**
 * A push of the device (msg_id 7); the event is its type, e.g. AmbaConstant.AMBA_PUSH_FILE_NEW.
 */
public class NotificationEventBO extends BusinessSignalling {

    @Nullable
    private final String mEvent;

    public NotificationEventBO(int resultCode, @Nullable String event) {
        super(resultCode);
        this.mEvent = event;
    }

    @Nullable
    public String getEvent() {
        return mEvent;
    }
}
