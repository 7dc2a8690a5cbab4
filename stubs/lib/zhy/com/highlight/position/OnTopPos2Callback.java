/*
 * Stand-in for hongyang's Highlight library (zhy.com.highlight), not served by any registry (this
 * variant of its OnTopPosCallback is not upstream either): puts the tip above the highlighted view,
 * starting at its horizontal centre, moved up by offset pixels.
 */
package zhy.com.highlight.position;

import android.graphics.RectF;

import zhy.com.highlight.HighLight;

public class OnTopPos2Callback implements HighLight.OnPosCallback {

    private final float offset;

    public OnTopPos2Callback(float offset) {
        this.offset = offset;
    }

    @Override
    public void getPos(float rightMargin, float bottomMargin, RectF rectF, HighLight.MarginInfo marginInfo) {
        marginInfo.leftMargin = rectF.right - rectF.width() / 2;
        marginInfo.bottomMargin = bottomMargin + rectF.height() + offset;
    }
}
