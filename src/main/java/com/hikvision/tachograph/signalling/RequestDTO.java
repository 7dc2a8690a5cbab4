package com.hikvision.tachograph.signalling;

import com.alibaba.fastjson.JSONObject;
import com.hikvision.tachograph.communication.Communicator;

import java.nio.charset.Charset;

/**
 * What every request shares: {"msg_id":id,"token":T} in key order, a channel where the request
 * names one, and the UTF-8 bytes that go on the wire.
 */
abstract class RequestDTO implements TransferSignalling {

    private final TokenProvider mTokenProvider = Communicator.getInstance();
    protected int mChannel;

    public void setChannel(int channel) {
        this.mChannel = channel;
    }

    protected JSONObject request(int msgId) {
        JSONObject json = new JSONObject(true);
        json.put("msg_id", msgId);
        json.put("token", mTokenProvider.getToken());
        return json;
    }

    protected static byte[] bytes(JSONObject json) {
        return json.toJSONString().getBytes(Charset.forName("UTF-8"));
    }
}
