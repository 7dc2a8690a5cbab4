package com.hikvision.tachograph.signalling;

import android.support.annotation.NonNull;

import com.alibaba.fastjson.JSONObject;
import com.hikvision.tachograph.communication.AmbaApi;
import com.hikvision.tachograph.communication.Communicator;
import com.hikvision.tachograph.device.OptionType;

import java.nio.charset.Charset;

/**
 * Reads an option: {"msg_id":1,"token":T,"channel":C,"type":"name"}.
 */
public class OptionGetterDTO implements TransferSignalling {

    @NonNull
    private final OptionType mType;
    private final TokenProvider mTokenProvider = Communicator.getInstance();
    private int mChannel;

    public OptionGetterDTO(@NonNull OptionType type) {
        this.mType = type;
    }

    public void setChannel(int channel) {
        this.mChannel = channel;
    }

    @NonNull
    @Override
    public byte[] transfer() {
        JSONObject json = new JSONObject(true);
        json.put("msg_id", AmbaApi.AMBA_GET_SETTING.getId());
        json.put("token", mTokenProvider.getToken());
        json.put("channel", mChannel);
        json.put("type", mType.getKey());
        return json.toJSONString().getBytes(Charset.forName("UTF-8"));
    }
}
