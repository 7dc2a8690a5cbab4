package com.hikvision.tachograph.signalling;

import com.hikvision.kit.common.Transferable;

/**
 * A request to the device: transfer() gives the UTF-8 JSON text, whose top-level msg_id routes the
 * reply.
 */
public interface TransferSignalling extends Transferable<byte[]> {
}
