/*
 * Contract for objects that produce a non-null value of type P through transfer().
 */
package com.hikvision.kit.common;

import android.support.annotation.NonNull;

public interface Transferable<P> {
    @NonNull
    P transfer();
}
