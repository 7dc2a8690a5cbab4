/*
 * Static collection helpers that treat a null collection as empty; isEmpty is defined through
 * getSize so both agree on null.
 */
package com.hikvision.kit.util;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import java.util.Collection;

public class CollectionUtils {
    public static final String TAG = CollectionUtils.class.getSimpleName();

    protected CollectionUtils() {
        throw new UnsupportedOperationException("Cannot be instantiated");
    }

    public static int getSize(@Nullable Collection<?> collection) {
        return (null == collection) ? 0 : collection.size();
    }

    public static boolean isEmpty(@Nullable Collection<?> collection) {
        return getSize(collection) == 0;
    }

    public static <E> void move(@NonNull Collection<E> original, @NonNull Collection<? extends E> target, int
            index) {
        // The single-index form passes the index as both the start and the end of the range.
        move(original, target, index, index);
    }

    public static <E> void move(@NonNull Collection<E> original, @NonNull Collection<? extends E> target, int
            startIndex, int endIndex) {
    }
}
