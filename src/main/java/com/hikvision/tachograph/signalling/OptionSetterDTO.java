/*
 * Builds the AMBA_SET_SETTING request that writes an Option's value under its type's key; the
 * reply resolves as SET_OPTION.
 */
package com.hikvision.tachograph.signalling;

import android.support.annotation.NonNull;

import com.alibaba.fastjson.JSONObject;
import com.hikvision.tachograph.communication.AmbaApi;
import com.hikvision.tachograph.device.Option;

/**
 * Sets an option: {"msg_id":2,"token":T,"channel":C,"type":"name","param":"value"}.
 */
public class OptionSetterDTO extends RequestDTO {

    @NonNull
    private final Option mOption;

    public OptionSetterDTO(@NonNull Option option) {
        this.mOption = option;
    }

    @NonNull
    @Override
    public byte[] transfer() {
        JSONObject json = request(AmbaApi.AMBA_SET_SETTING.getId());
        // The channel is always written, so it is 0 unless setChannel ran before transfer().
        json.put("channel", mChannel);
        json.put("type", mOption.getType().getKey());
        // The value is always sent as a string, whatever the option.
        json.put("param", mOption.getValue());
        return bytes(json);
    }
}
