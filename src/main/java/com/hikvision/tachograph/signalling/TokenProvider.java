package com.hikvision.tachograph.signalling;

/**
 * Supplies the session token the requests carry (0 before a session is started).
 */
public interface TokenProvider {

    int getToken();
}
