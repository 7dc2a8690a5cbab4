package com.hikvision.tachograph.signalling;

import android.support.annotation.NonNull;

import com.alibaba.fastjson.JSONObject;
import com.hikvision.tachograph.communication.Communicator;

import java.nio.charset.Charset;

/**
 * A command request: {"msg_id":id,"token":T} (+ "channel" when one is set).
 */
public class CommandDTO implements TransferSignalling {

    @NonNull
    private final Command mCommand;
    private final TokenProvider mTokenProvider = Communicator.getInstance();
    private int mChannel;

    public CommandDTO(@NonNull Command command) {
        this.mCommand = command;
    }

    public void setChannel(int channel) {
        this.mChannel = channel;
    }

    @NonNull
    @Override
    public byte[] transfer() {
        JSONObject json = new JSONObject(true);
        json.put("msg_id", mCommand.getEquivalentApi().getId());
        json.put("token", mTokenProvider.getToken());
        if (mChannel != 0) {
            json.put("channel", mChannel);
        }
        return json.toJSONString().getBytes(Charset.forName("UTF-8"));
    }
}
