package com.hikvision.tachograph.signalling;

import android.support.annotation.NonNull;

import com.alibaba.fastjson.JSONObject;
import com.hikvision.tachograph.communication.Communicator;
import com.hikvision.tachograph.device.File;

import java.nio.charset.Charset;

/**
 * Asks for one page of file names of a type, newest first, from offset:
 * {"msg_id":id,"token":T,"offset":O,"count":20}.
 */
public class FilesGetterDTO implements TransferSignalling {

    private static final int PAGE_SIZE = 20;

    @NonNull
    private final File.Type mType;
    private final int mOffset;
    private final TokenProvider mTokenProvider = Communicator.getInstance();

    public FilesGetterDTO(@NonNull File.Type type, int offset) {
        this.mType = type;
        this.mOffset = offset;
    }

    @NonNull
    @Override
    public byte[] transfer() {
        JSONObject json = new JSONObject(true);
        json.put("msg_id", mType.getEquivalentApi().getId());
        json.put("token", mTokenProvider.getToken());
        json.put("offset", mOffset);
        json.put("count", PAGE_SIZE);
        return json.toJSONString().getBytes(Charset.forName("UTF-8"));
    }
}
