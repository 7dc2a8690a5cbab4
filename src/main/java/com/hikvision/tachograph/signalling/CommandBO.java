/*
 * A reply to a command: the Command that Signalling resolved from the reply's msg_id, together
 * with its result code.
 */
package com.hikvision.tachograph.signalling;

import android.support.annotation.NonNull;

public class CommandBO extends BusinessSignalling {

    @NonNull
    private final Command mCommand;

    public CommandBO(@NonNull Command command, int resultCode) {
        super(resultCode);
        this.mCommand = command;
    }

    @NonNull
    public Command getCommand() {
        return mCommand;
    }
}
