/*
 * Converts between dp and pixels using the screen's display density.
 */
package cn.teldenix.go.utils;

import android.content.Context;

/**
 * dp / px conversions, rounded to the nearest pixel.
 */
public class DensityUtil {

    public static int dip2px(Context context, float dpValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before truncating rounds positive values: 3 dp at density 2.75 is 8.25, plus
        // 0.5 is 8.75, which gives 8.
        return (int) (dpValue * scale + 0.5f);
    }

    public static int px2dip(Context context, int pxValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        return (int) (pxValue / scale + 0.5f);
    }
}
