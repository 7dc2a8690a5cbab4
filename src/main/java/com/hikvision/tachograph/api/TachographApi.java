/*
 * Declares the device API that callers use: connecting and disconnecting, sending raw signalling,
 * commands and option reads and writes, binding a Service for device events, a receiver with its
 * IntentFilter for disconnection, and reading photo info from a thumbnail URL. In Communicator,
 * which implements it, every result arrives later through the given listener or callback rather
 * than as a return value, and a null listener simply receives nothing.
 */
package com.hikvision.tachograph.api;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.hikvision.tachograph.device.Option;
import com.hikvision.tachograph.device.OptionType;
import com.hikvision.tachograph.signalling.Command;
import com.hikvision.tachograph.signalling.TransferSignalling;

public interface TachographApi {

    boolean isConnected();

    void connect(@NonNull Context context, @Nullable ConnectListener listener);

    void disconnect();

    void send(@NonNull TransferSignalling transfer, @Nullable SignallingListener listener);

    void command(@NonNull Command command, @Nullable CommandListener listener);

    void setOption(@NonNull Option option, @Nullable OptionListener listener);

    void getOption(@NonNull OptionType type, @Nullable OptionListener listener);

    <T extends Service & EventListener> void bindEventService(@NonNull T service);

    <T extends Service & EventListener> void unBindEventService(@NonNull T service);

    /**
     * Pair the receiver returned here with onDisconnectedIntentFilter when registering it.
     */
    @NonNull
    BroadcastReceiver newOnDisconnectedReceiver(@Nullable OnDisconnectedListener listener);

    @NonNull
    IntentFilter onDisconnectedIntentFilter();

    void readMediaInfo(@NonNull String thumbnailUrl, @Nullable PhotoReadCallback callback);

}
