/*
 * Stand-in for the PhotoView library (com.bm.photoview:library), not served by any registry: an
 * ImageView that, once enable()d, zooms in and out by double-tap, and can animate from/to the screen
 * rectangle of another ImageView (animaFrom grows from it, animaTo shrinks to it and then runs the
 * given Runnable).
 */
package com.bm.library;

import android.content.Context;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.widget.ImageView;

public class PhotoView extends ImageView {

    private static final int ANIMA_DURATION = 340;
    private static final float MAX_SCALE = 2.5f;

    private GestureDetector gestureDetector;
    private Info pendingFrom;

    public PhotoView(Context context) {
        super(context);
    }

    public PhotoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void enable() {
        gestureDetector = new GestureDetector(getContext(), new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDoubleTap(MotionEvent e) {
                float scale = getScaleX() > 1f ? 1f : MAX_SCALE;
                setPivotX(e.getX());
                setPivotY(e.getY());
                animate().scaleX(scale).scaleY(scale).setDuration(ANIMA_DURATION).start();
                return true;
            }
        });
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (gestureDetector != null) {
            gestureDetector.onTouchEvent(event);
        }
        return super.onTouchEvent(event);
    }

    public static Info getImageViewInfo(ImageView imageView) {
        int[] location = new int[2];
        imageView.getLocationOnScreen(location);
        return new Info(new RectF(location[0], location[1],
                location[0] + imageView.getWidth(), location[1] + imageView.getHeight()));
    }

    public void animaFrom(Info info) {
        if (getWidth() == 0) {
            // Not laid out yet (it was just made visible): start once it has a size.
            pendingFrom = info;
            return;
        }
        toRect(info);
        animate().scaleX(1f).scaleY(1f).translationX(0f).translationY(0f).setDuration(ANIMA_DURATION).start();
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (pendingFrom != null && getWidth() > 0) {
            Info info = pendingFrom;
            pendingFrom = null;
            animaFrom(info);
        }
    }

    public void animaTo(Info info, Runnable completeCallBack) {
        pendingFrom = null;
        float[] target = transformTo(info);
        animate().scaleX(target[0]).scaleY(target[1]).translationX(target[2]).translationY(target[3])
                .setDuration(ANIMA_DURATION).withEndAction(completeCallBack).start();
    }

    private void toRect(Info info) {
        animate().cancel();
        float[] target = transformTo(info);
        setScaleX(target[0]);
        setScaleY(target[1]);
        setTranslationX(target[2]);
        setTranslationY(target[3]);
    }

    /** Scale x/y and translation x/y that lay this view (pivot at its centre) over the info's rectangle. */
    private float[] transformTo(Info info) {
        setPivotX(getWidth() / 2f);
        setPivotY(getHeight() / 2f);
        int[] location = new int[2];
        getLocationOnScreen(location);
        float centerX = location[0] - getTranslationX() + getWidth() / 2f;
        float centerY = location[1] - getTranslationY() + getHeight() / 2f;
        float scaleX = getWidth() == 0 ? 1f : info.mRect.width() / getWidth();
        float scaleY = getHeight() == 0 ? 1f : info.mRect.height() / getHeight();
        return new float[]{scaleX, scaleY, info.mRect.centerX() - centerX, info.mRect.centerY() - centerY};
    }
}
