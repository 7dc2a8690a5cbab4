/*
 * Static string helpers; the single method renders bytes as upper-case hex, two digits per byte.
 */
package com.hikvision.tachograph.util;

import android.support.annotation.NonNull;

public final class StringUtils {

    private StringUtils() {
        throw new UnsupportedOperationException("Cannot be instantiated");
    }

    /**
     * Two upper-case hex digits per byte, e.g. {0x0A, (byte) 0xFF} gives "0AFF".
     */
    @NonNull
    public static String bytes2HexString(@NonNull byte[] bytes) {
        StringBuilder builder = new StringBuilder(bytes.length * 2);
        for (byte b : bytes) {
            // Masking with 0xFF maps a negative byte to 0–255, so (byte) 0xFF yields "ff", not
            // "ffffffff".
            String hex = Integer.toHexString(b & 0xFF);
            if (hex.length() == 1) {
                builder.append('0');
            }
            builder.append(hex.toUpperCase());
        }
        return builder.toString();
    }
}
