/*
 * Stand-in for FlycoAnimation_Lib (com.flyco.animation), not served by any registry: slides a view
 * out to the left while fading it out.
 */
package com.flyco.animation.SlideExit;

import android.animation.ObjectAnimator;
import android.view.View;

import com.flyco.animation.BaseAnimatorSet;

public class SlideLeftExit extends BaseAnimatorSet {

    public SlideLeftExit() {
        duration = 200;
    }

    @Override
    public void setAnimation(View view) {
        float distance = 250 * view.getResources().getDisplayMetrics().density;
        animatorSet.playTogether(ObjectAnimator.ofFloat(view, "translationX", 0, -distance),
                ObjectAnimator.ofFloat(view, "alpha", 1, 0));
    }
}
