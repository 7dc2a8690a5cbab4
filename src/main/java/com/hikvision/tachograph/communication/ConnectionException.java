/*
 * A checked exception that carries only a message text.
 */
package com.hikvision.tachograph.communication;

public class ConnectionException extends Exception {

    public ConnectionException(String message) {
        super(message);
    }
}
