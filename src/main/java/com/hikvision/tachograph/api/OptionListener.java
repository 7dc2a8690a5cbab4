/*
 * Callbacks for reading or writing an option: success brings the option and its type, which may be
 * null, failure the device's reply, and onException a transport error.
 */
package com.hikvision.tachograph.api;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.hikvision.tachograph.communication.CommunicationException;
import com.hikvision.tachograph.device.OptionType;
import com.hikvision.tachograph.signalling.AbsOptionBO;
import com.hikvision.tachograph.signalling.BusinessSignalling;

public interface OptionListener {

    void onOperateSucceed(@NonNull Operation operation, @Nullable OptionType type, @NonNull AbsOptionBO optionBO);

    void onOperateFail(@NonNull Operation operation, @NonNull BusinessSignalling businessObject);

    void onException(@NonNull CommunicationException e);

    /**
     * Tells which request an answer belongs to.
     */
    enum Operation {
        GET_OPTION,
        SET_OPTION
    }
}
