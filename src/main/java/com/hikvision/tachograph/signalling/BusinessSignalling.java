package com.hikvision.tachograph.signalling;

/**
 * A reply of the device; rval 0 is success, negatives are AmbaConstant's result codes.
 */
public abstract class BusinessSignalling {

    private final int mResultCode;

    protected BusinessSignalling(int resultCode) {
        this.mResultCode = resultCode;
    }

    public boolean isSuccess() {
        return mResultCode == 0;
    }

    public int getResultCode() {
        return mResultCode;
    }
}
