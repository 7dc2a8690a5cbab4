/*
 * Stand-in for FlycoAnimation_Lib (com.flyco.animation), not served by any registry: slides a view
 * in from the left while fading it in.
 */
package com.flyco.animation.SlideEnter;

import android.animation.ObjectAnimator;
import android.view.View;

import com.flyco.animation.BaseAnimatorSet;

public class SlideLeftEnter extends BaseAnimatorSet {

    public SlideLeftEnter() {
        duration = 200;
    }

    @Override
    public void setAnimation(View view) {
        float distance = 250 * view.getResources().getDisplayMetrics().density;
        animatorSet.playTogether(ObjectAnimator.ofFloat(view, "translationX", -distance, 0),
                ObjectAnimator.ofFloat(view, "alpha", 0.2f, 1));
    }
}
