package cn.teldenix.go.view.service;

import android.view.animation.Animation;
import android.view.animation.Transformation;

/**
 * Sweeps the score arc of a Circle from the angle it shows now to newAngle (degrees of the
 * 300-degree track) over the animation's duration.
 */
public class CircleAngleAnimation extends Animation {

    private final Circle circle;
    private final float oldAngle;
    private final float newAngle;

    public CircleAngleAnimation(Circle circle, int newAngle) {
        this.circle = circle;
        this.oldAngle = circle.getAngle();
        this.newAngle = newAngle;
    }

    @Override
    protected void applyTransformation(float interpolatedTime, Transformation transformation) {
        // Circle.setAngle does not redraw by itself.
        circle.setAngle(oldAngle + (newAngle - oldAngle) * interpolatedTime);
        circle.invalidate();
    }
}
