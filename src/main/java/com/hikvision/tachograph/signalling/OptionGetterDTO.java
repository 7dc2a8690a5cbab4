/*
 * Builds the AMBA_GET_SETTING request for one option, keyed by the OptionType's wire key; its
 * reply resolves as GET_OPTION.
 */
package com.hikvision.tachograph.signalling;

import android.support.annotation.NonNull;

import com.alibaba.fastjson.JSONObject;
import com.hikvision.tachograph.communication.AmbaApi;
import com.hikvision.tachograph.device.OptionType;

/**
 * Reads an option: {"msg_id":1,"token":T,"channel":C,"type":"name"}.
 */
public class OptionGetterDTO extends RequestDTO {

    @NonNull
    private final OptionType mType;

    public OptionGetterDTO(@NonNull OptionType type) {
        this.mType = type;
    }

    @NonNull
    @Override
    public byte[] transfer() {
        JSONObject json = request(AmbaApi.AMBA_GET_SETTING.getId());
        // Unlike CommandDTO, this always writes the channel, as 0 when setChannel was never
        // called.
        json.put("channel", mChannel);
        json.put("type", mType.getKey());
        return bytes(json);
    }
}
