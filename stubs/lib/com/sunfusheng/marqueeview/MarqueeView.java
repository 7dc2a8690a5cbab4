/*
 * Stand-in for the MarqueeView library (com.sunfusheng:marqueeview), not served by any registry: a
 * ViewFlipper that shows one line of text per notice and, with more than one, flips to the next
 * every 3 s, sliding it in from below. The in-animation is set in the constructor, so callers may
 * listen to it before startWithList; getPosition() is the index of the notice showing (or sliding
 * in). Text size and colour come from android:textSize / android:textColor on the view (default
 * 14sp, white, as the real library's).
 */
package com.sunfusheng.marqueeview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.TextView;
import android.widget.ViewFlipper;

import java.util.List;

public class MarqueeView extends ViewFlipper {

    private static final int ANIM_DURATION = 1000;

    private float textSize;
    private int textColor = Color.WHITE;

    public MarqueeView(Context context) {
        this(context, null);
    }

    public MarqueeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 14, getResources().getDisplayMetrics());
        // Sorted ascending, as obtainStyledAttributes wants.
        TypedArray a = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.textSize, android.R.attr.textColor});
        textSize = a.getDimension(0, textSize);
        textColor = a.getColor(1, textColor);
        a.recycle();
        setFlipInterval(3000);
        setInAnimation(slide(1f, 0f));
        setOutAnimation(slide(0f, -1f));
    }

    private static Animation slide(float fromY, float toY) {
        Animation animation = new TranslateAnimation(Animation.RELATIVE_TO_PARENT, 0f, Animation.RELATIVE_TO_PARENT, 0f,
                Animation.RELATIVE_TO_PARENT, fromY, Animation.RELATIVE_TO_PARENT, toY);
        animation.setDuration(ANIM_DURATION);
        return animation;
    }

    public void startWithList(List<String> notices) {
        stopFlipping();
        removeAllViews();
        for (int i = 0; notices != null && i < notices.size(); i++) {
            TextView textView = new TextView(getContext());
            textView.setText(notices.get(i));
            textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
            textView.setTextColor(textColor);
            textView.setSingleLine(true);
            textView.setEllipsize(TextUtils.TruncateAt.END);
            textView.setGravity(Gravity.CENTER_VERTICAL | Gravity.START);
            addView(textView, new LayoutParams(-1, -1));
        }
        if (getChildCount() > 1) {
            startFlipping();
        }
    }

    public int getPosition() {
        return getDisplayedChild();
    }
}
