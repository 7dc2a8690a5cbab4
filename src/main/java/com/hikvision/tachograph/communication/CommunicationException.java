/*
 * A checked exception carrying a message, passed to the listeners' onException.
 */
package com.hikvision.tachograph.communication;

public class CommunicationException extends Exception {

    public CommunicationException(String message) {
        super(message);
    }
}
