package com.hikvision.tachograph.communication;

/**
 * Receives the raw text of every message whose msg_id it subscribed to, on the client's reader
 * thread. Failures arrive as AmbaConstant.AMBA_SEND_FAIL / AMBA_CONNECT_FAIL texts.
 */
public interface AmbaListener {

    void receiverMessage(int msgID, String msg);
}
