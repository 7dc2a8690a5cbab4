/*
 * Callbacks for a raw signalling request: onResponse gets the signalling with its business reply,
 * onException a communication failure.
 */
package com.hikvision.tachograph.api;

import android.support.annotation.NonNull;

import com.hikvision.tachograph.communication.CommunicationException;
import com.hikvision.tachograph.signalling.BusinessSignalling;
import com.hikvision.tachograph.signalling.Signalling;

public interface SignallingListener {

    void onResponse(@NonNull Signalling signalling, @NonNull BusinessSignalling businessObject);

    void onException(@NonNull CommunicationException e);
}
