package com.hikvision.tachograph.api;

/**
 * Told when the connection to the device is lost (not when the app disconnects itself).
 */
public interface OnDisconnectedListener {

    void onDisconnected();
}
