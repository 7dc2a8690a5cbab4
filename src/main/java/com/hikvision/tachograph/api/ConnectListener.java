package com.hikvision.tachograph.api;

import android.support.annotation.NonNull;

import com.hikvision.tachograph.signalling.SessionBO;

/**
 * Result of TachographApi.connect, delivered on the main thread.
 */
public interface ConnectListener {

    void onConnected(@NonNull SessionBO sessionBO);

    void onConnectException(@NonNull Exception e);
}
