package com.hikvision.tachograph.api;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.hikvision.tachograph.communication.CommunicationException;
import com.hikvision.tachograph.signalling.NotificationEventBO;

/**
 * Push notifications of the device; event is the push type, e.g. AmbaConstant.AMBA_PUSH_FILE_NEW.
 */
public interface EventListener {

    void onEventReceived(@Nullable String event, @NonNull NotificationEventBO eventBO);

    void onException(@NonNull CommunicationException e);
}
