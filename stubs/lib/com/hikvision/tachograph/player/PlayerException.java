/*
 * Stand-in for the dashcam vendor's player SDK (com.hikvision.tachograph.player, a closed renderer
 * library): the failure HikPlayer reports to its OnErrorListener.
 */
package com.hikvision.tachograph.player;

public class PlayerException extends Exception {

    public PlayerException(String message) {
        super(message);
    }

    public PlayerException(String message, Throwable cause) {
        super(message, cause);
    }
}
