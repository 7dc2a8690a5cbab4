/*
 * Pairs an OptionType with the string that OptionSetterDTO sends as its "param"; both fields are
 * fixed at construction.
 */
package com.hikvision.tachograph.device;

import android.support.annotation.NonNull;

/**
 * An option and the value to give it.
 */
public class Option {

    @NonNull
    private final OptionType mType;
    @NonNull
    private final String mValue;

    /**
     * No check ties the value to the type.
     */
    public Option(@NonNull OptionType type, @NonNull String value) {
        this.mType = type;
        this.mValue = value;
    }

    @NonNull
    public OptionType getType() {
        return mType;
    }

    @NonNull
    public String getValue() {
        return mValue;
    }
}
