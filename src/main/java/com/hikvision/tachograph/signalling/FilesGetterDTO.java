/*
 * Builds a paged request for file names; its msg_id comes from the File.Type's equivalent API, so
 * the reply resolves as GET_FILES.
 */
package com.hikvision.tachograph.signalling;

import android.support.annotation.NonNull;

import com.alibaba.fastjson.JSONObject;
import com.hikvision.tachograph.device.File;

/**
 * Asks for one page of file names of a type, newest first, from offset:
 * {"msg_id":id,"token":T,"offset":O,"count":20}.
 */
public class FilesGetterDTO extends RequestDTO {

    /**
     * Fixed page length; for example, offset 40 asks for the third page of 20 names.
     */
    private static final int PAGE_SIZE = 20;

    @NonNull
    private final File.Type mType;
    /**
     * Sent unchanged; nothing rejects a negative value.
     */
    private final int mOffset;

    public FilesGetterDTO(@NonNull File.Type type, int offset) {
        this.mType = type;
        this.mOffset = offset;
    }

    @NonNull
    @Override
    public byte[] transfer() {
        JSONObject json = request(mType.getEquivalentApi().getId());
        json.put("offset", mOffset);
        json.put("count", PAGE_SIZE);
        return bytes(json);
    }
}
