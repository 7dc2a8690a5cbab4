/*
 * TachographClient.lost sends ACTION_DISCONNECTED, limited to the app's package, from the main
 * thread; a receiver registered with intentFilter() turns it into onDisconnected. endClient sends
 * no such broadcast.
 */
package com.hikvision.tachograph.communication;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.hikvision.tachograph.api.OnDisconnectedListener;

/**
 * Receives the broadcast TachographClient sends when the device connection is lost.
 */
public class OnDisconnectedReceiver extends BroadcastReceiver {

    static final String ACTION_DISCONNECTED = "com.hikvision.tachograph.action.DISCONNECTED";

    @Nullable
    private final OnDisconnectedListener mListener;

    public OnDisconnectedReceiver(@Nullable OnDisconnectedListener listener) {
        this.mListener = listener;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // A null listener makes the receiver a no-op; other actions are ignored.
        if (mListener != null && ACTION_DISCONNECTED.equals(intent.getAction())) {
            mListener.onDisconnected();
        }
    }

    /**
     * Matches only ACTION_DISCONNECTED, the filter to register this receiver with.
     */
    @NonNull
    public static IntentFilter intentFilter() {
        return new IntentFilter(ACTION_DISCONNECTED);
    }
}
