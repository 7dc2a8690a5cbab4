/*
 * Holder class that cannot be instantiated and inherits the static helpers of Apache Commons Lang
 * ClassUtils.
 */
package com.hikvision.kit.util;

public class ClassUtils extends org.apache.commons.lang3.ClassUtils {
    public static final String TAG = ClassUtils.class.getSimpleName();

    protected ClassUtils() {
        throw new UnsupportedOperationException("Cannot be instantiated");
    }


}
