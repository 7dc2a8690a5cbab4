/*
 * Converts dp to pixels using the display metrics: 10 dp at density 2.0 gives 20.0 pixels,
 * unrounded.
 */
package refactor.common.utils;

import android.content.Context;
import android.util.TypedValue;

public class ScreenUtils {

    public static float dp2px(Context context, int dp) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
                context.getResources().getDisplayMetrics());
    }
}
