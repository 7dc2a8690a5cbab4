/*
 * Fragment argument helpers that never return null arguments, and that merge into the existing
 * arguments when setting them fails.
 */
package com.hikvision.kit.util;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;

public class FragmentUtils {
    public static final String TAG = FragmentUtils.class.getSimpleName();

    protected FragmentUtils() {
        throw new UnsupportedOperationException("Cannot be instantiated");
    }

    @NonNull
    public static Bundle getArguments(@NonNull Fragment fragment) {
        Bundle arguments = fragment.getArguments();
        // A new Bundle returned here is not attached to the fragment, so writes into it are kept
        // only if it is later passed to setArguments.
        return (null == arguments) ? new Bundle() : arguments;
    }

    public static void setArguments(@NonNull Fragment fragment, @Nullable Bundle arguments) {
        try {
            fragment.setArguments(arguments);
        } catch (IllegalStateException e) {
            DevelopmentHelper.catchException(e);
            Bundle originArguments = fragment.getArguments();
            if (originArguments == null) {
                HikLog.w(TAG, "Fragment's arguments is null.");
            } else if (arguments != null) {
                originArguments.putAll(arguments);
            }
        }
    }
}
