/*
 * Stands in for iFlytek MSC's init callback (see SpeechSynthesizer).
 */
package com.iflytek.cloud;

public interface InitListener {
    void onInit(int code);
}
