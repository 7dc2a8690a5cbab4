/*
 * Callbacks for a device command: onResponse gets the answered command with its reply, onException
 * a communication failure.
 */
package com.hikvision.tachograph.api;

import android.support.annotation.NonNull;

import com.hikvision.tachograph.communication.CommunicationException;
import com.hikvision.tachograph.signalling.Command;
import com.hikvision.tachograph.signalling.CommandBO;

public interface CommandListener {

    void onResponse(@NonNull Command command, @NonNull CommandBO commandBO);

    void onException(@NonNull CommunicationException e);
}
