/*
 * Stands in for iFlytek MSC's error (see SpeechSynthesizer).
 */
package com.iflytek.cloud;

public class SpeechError extends Exception {

    private final int errorCode;
    private final String description;

    public SpeechError(int errorCode, String description) {
        super(description);
        this.errorCode = errorCode;
        this.description = description;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorDescription() {
        return description;
    }

    public String getPlainDescription(boolean containErrorCode) {
        return containErrorCode ? description + "(错误码:" + errorCode + ")" : description;
    }
}
