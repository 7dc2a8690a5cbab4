/*
 * Carries the option type and value of a get-option or set-option reply, next to the result code
 * that BusinessSignalling keeps.
 */
package com.hikvision.tachograph.signalling;

import android.support.annotation.Nullable;

import com.hikvision.tachograph.device.OptionType;

/**
 * Reply to getting or setting an option: its type and value.
 */
public abstract class AbsOptionBO extends BusinessSignalling {

    @Nullable
    private final OptionType mType;
    @Nullable
    private final String mValue;

    /**
     * Either field may be null, since Signalling passes null when the reply is unreadable or lacks
     * the field.
     */
    protected AbsOptionBO(int resultCode, @Nullable OptionType type, @Nullable String value) {
        super(resultCode);
        this.mType = type;
        this.mValue = value;
    }

    @Nullable
    public OptionType getType() {
        return mType;
    }

    @Nullable
    public String getValue() {
        return mValue;
    }
}
