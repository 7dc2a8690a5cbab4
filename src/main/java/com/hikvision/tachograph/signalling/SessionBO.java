package com.hikvision.tachograph.signalling;

/**
 * Reply to START_SESSION; its param is the session token.
 */
public class SessionBO extends CommandBO {

    private final int mToken;

    public SessionBO(int resultCode, int token) {
        super(Command.START_SESSION, resultCode);
        this.mToken = token;
    }

    public int getToken() {
        return mToken;
    }
}
