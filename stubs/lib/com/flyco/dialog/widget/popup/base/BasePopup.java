/*
 * Stand-in for FlycoDialog_Lib's BasePopup (com.flyco.dialog), not served by any registry: a dialog
 * with a full-screen transparent window that shows the subclass's popup view next to an anchor view
 * (below it, moved by an offset in dp, optionally centred on it), plays the show/dismiss animations
 * on that view, and is dismissed by a tap outside it.
 */
package com.flyco.dialog.widget.popup.base;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.flyco.animation.BaseAnimatorSet;

/**
 * The fluent setters only record settings, and show() reads them in a fixed order: it sets the
 * window full size, turns dimming on or off, places the popup view from the anchor's screen
 * position when an anchor is set, calls setUiBeforShow, shows the dialog and only then plays the
 * show animation. While a dismiss animation runs, further dismiss calls are ignored, and its end
 * resets the view's translation and alpha before the real dismissal.
 */
@SuppressWarnings("unchecked")
public abstract class BasePopup<T extends BasePopup<T>> extends Dialog {

    private final View mWrappedView;
    private View mAnchorView;
    private boolean mAlignCenter;
    private float mOffsetX;
    private float mOffsetY;
    private BaseAnimatorSet mShowAnim;
    private BaseAnimatorSet mDismissAnim;
    private boolean mDimEnabled = true;
    private boolean mIsDismissing;

    public BasePopup(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        mWrappedView = onCreatePopupView();
        mWrappedView.setClickable(true);
        FrameLayout root = new FrameLayout(getContext());
        root.addView(mWrappedView, new FrameLayout.LayoutParams(-2, -2));
        root.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        setContentView(root, new ViewGroup.LayoutParams(-1, -1));
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    public abstract View onCreatePopupView();

    public abstract void setUiBeforShow();

    public T alignCenter(boolean alignCenter) {
        mAlignCenter = alignCenter;
        return (T) this;
    }

    public T anchorView(View anchorView) {
        mAnchorView = anchorView;
        return (T) this;
    }

    public T offset(float offsetX, float offsetY) {
        mOffsetX = offsetX;
        mOffsetY = offsetY;
        return (T) this;
    }

    public T showAnim(BaseAnimatorSet showAnim) {
        mShowAnim = showAnim;
        return (T) this;
    }

    public T dismissAnim(BaseAnimatorSet dismissAnim) {
        mDismissAnim = dismissAnim;
        return (T) this;
    }

    public T dimEnabled(boolean dimEnabled) {
        mDimEnabled = dimEnabled;
        return (T) this;
    }

    @Override
    public void show() {
        getWindow().setLayout(-1, -1);
        if (mDimEnabled) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        } else {
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        }
        if (mAnchorView != null) {
            place();
        }
        setUiBeforShow();
        super.show();
        if (mShowAnim != null) {
            mShowAnim.playOn(mWrappedView, null);
        }
    }

    /** Puts the popup view below the anchor, moved by the offset, kept on the screen. */
    private void place() {
        DisplayMetrics dm = getContext().getResources().getDisplayMetrics();
        mWrappedView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        int width = mWrappedView.getMeasuredWidth();
        int height = mWrappedView.getMeasuredHeight();
        int[] location = new int[2];
        mAnchorView.getLocationOnScreen(location);
        int x = location[0] + (int) (mOffsetX * dm.density);
        if (mAlignCenter) {
            x += (mAnchorView.getWidth() - width) / 2;
        }
        int y = location[1] + mAnchorView.getHeight() + (int) (mOffsetY * dm.density);
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) mWrappedView.getLayoutParams();
        params.leftMargin = Math.max(0, Math.min(x, dm.widthPixels - width));
        params.topMargin = Math.max(0, Math.min(y, dm.heightPixels - height));
        mWrappedView.setLayoutParams(params);
    }

    @Override
    public void dismiss() {
        if (mDismissAnim == null || !isShowing()) {
            superDismiss();
        } else if (!mIsDismissing) {
            mIsDismissing = true;
            mDismissAnim.playOn(mWrappedView, new Runnable() {
                @Override
                public void run() {
                    superDismiss();
                }
            });
        }
    }

    private void superDismiss() {
        mIsDismissing = false;
        mWrappedView.setTranslationX(0);
        mWrappedView.setAlpha(1);
        super.dismiss();
    }
}
