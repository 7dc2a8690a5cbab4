package com.hikvision.tachograph.signalling;

import android.support.annotation.NonNull;

import com.alibaba.fastjson.JSONObject;
import com.hikvision.tachograph.communication.AmbaApi;
import com.hikvision.tachograph.communication.Communicator;
import com.hikvision.tachograph.device.Option;

import java.nio.charset.Charset;

/**
 * Sets an option: {"msg_id":2,"token":T,"channel":C,"type":"name","param":"value"}.
 */
public class OptionSetterDTO implements TransferSignalling {

    @NonNull
    private final Option mOption;
    private final TokenProvider mTokenProvider = Communicator.getInstance();
    private int mChannel;

    public OptionSetterDTO(@NonNull Option option) {
        this.mOption = option;
    }

    public void setChannel(int channel) {
        this.mChannel = channel;
    }

    @NonNull
    @Override
    public byte[] transfer() {
        JSONObject json = new JSONObject(true);
        json.put("msg_id", AmbaApi.AMBA_SET_SETTING.getId());
        json.put("token", mTokenProvider.getToken());
        json.put("channel", mChannel);
        json.put("type", mOption.getType().getKey());
        json.put("param", mOption.getValue());
        return json.toJSONString().getBytes(Charset.forName("UTF-8"));
    }
}
