/*
 * Static access only: getTachographApi returns Communicator.getInstance() as a TachographApi, and
 * the private constructor throws even when called by reflection.
 */
package com.hikvision.tachograph.api;

import android.support.annotation.NonNull;

import com.hikvision.tachograph.communication.Communicator;

/**
 * Entry point of the dashcam SDK.
 */
public final class TachographSDK {

    private TachographSDK() {
        throw new UnsupportedOperationException("Cannot be instantiated");
    }

    @NonNull
    public static TachographApi getTachographApi() {
        return Communicator.getInstance();
    }
}
