/*
 * Builds a Command's request bytes from the id of its equivalent AmbaApi.
 */
package com.hikvision.tachograph.signalling;

import android.support.annotation.NonNull;

import com.alibaba.fastjson.JSONObject;

/**
 * A command request: {"msg_id":id,"token":T} (+ "channel" when one is set).
 */
public class CommandDTO extends RequestDTO {

    @NonNull
    private final Command mCommand;

    public CommandDTO(@NonNull Command command) {
        this.mCommand = command;
    }

    @NonNull
    @Override
    public byte[] transfer() {
        JSONObject json = request(mCommand.getEquivalentApi().getId());
        // A channel of 0 is never written, so setChannel(0) and never calling setChannel give the
        // same request.
        if (mChannel != 0) {
            json.put("channel", mChannel);
        }
        return bytes(json);
    }
}
