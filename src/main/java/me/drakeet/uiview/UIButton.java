/*
 * Stand-in for the UIView library's UIButton (me.drakeet:uiview), not served by any registry: a
 * plain Button. The library's own version styles itself (pressed colour, ripple, round shape) from
 * its resources, whose ids in R.java here are not the app's, so this one reads no resources.
 */
package me.drakeet.uiview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;

public class UIButton extends Button {

    public UIButton(Context context) {
        super(context);
    }

    public UIButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
