/*
 * Stand-in for hongyang's Highlight library (zhy.com.highlight), not served by any registry: show()
 * lays a dimmed overlay over the activity's decor view with a hole (LightShape) over each highlighted
 * view and, next to it, the tip layout inflated from its decorLayoutId, placed by its OnPosCallback.
 * With autoRemove(true) a tap on the overlay removes it; remove() always does.
 */
package zhy.com.highlight;

import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

public class HighLight {

    private final Context mContext;
    private View mAnchor;
    private boolean autoRemove = true;
    private final List<ViewPosInfo> mViewRects = new ArrayList<ViewPosInfo>();
    private HightLightView mHightLightView;

    public HighLight(Context context) {
        mContext = context;
        mAnchor = ((Activity) context).findViewById(android.R.id.content);
    }

    public HighLight anchor(View anchor) {
        mAnchor = anchor;
        return this;
    }

    public HighLight autoRemove(boolean autoRemove) {
        this.autoRemove = autoRemove;
        return this;
    }

    /** The highlighted view is looked up in the anchor; its place is read when show() is called. */
    public HighLight addHighLight(int viewId, int decorLayoutId, OnPosCallback onPosCallback, LightShape lightShape) {
        ViewPosInfo info = new ViewPosInfo();
        info.view = mAnchor.findViewById(viewId);
        info.layoutId = decorLayoutId;
        info.onPosCallback = onPosCallback;
        info.lightShape = lightShape;
        mViewRects.add(info);
        return this;
    }

    public HighLight show() {
        if (mHightLightView != null) {
            return this;
        }
        ViewGroup decor = (ViewGroup) ((Activity) mContext).getWindow().getDecorView();
        mHightLightView = new HightLightView(mContext);
        int[] origin = new int[2];
        decor.getLocationInWindow(origin);
        for (ViewPosInfo info : mViewRects) {
            if (info.view == null) {
                continue;
            }
            int[] location = new int[2];
            info.view.getLocationInWindow(location);
            info.rectF = new RectF(location[0] - origin[0], location[1] - origin[1],
                    location[0] - origin[0] + info.view.getWidth(), location[1] - origin[1] + info.view.getHeight());
            MarginInfo margin = new MarginInfo();
            info.onPosCallback.getPos(decor.getWidth() - info.rectF.right, decor.getHeight() - info.rectF.bottom,
                    info.rectF, margin);
            View tip = LayoutInflater.from(mContext).inflate(info.layoutId, mHightLightView, false);
            FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) tip.getLayoutParams();
            params.leftMargin = (int) margin.leftMargin;
            params.topMargin = (int) margin.topMargin;
            params.rightMargin = (int) margin.rightMargin;
            params.bottomMargin = (int) margin.bottomMargin;
            params.gravity = (margin.rightMargin != 0 ? Gravity.RIGHT : Gravity.LEFT)
                    | (margin.bottomMargin != 0 ? Gravity.BOTTOM : Gravity.TOP);
            mHightLightView.addView(tip, params);
        }
        mHightLightView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (autoRemove) {
                    remove();
                }
            }
        });
        decor.addView(mHightLightView, new ViewGroup.LayoutParams(-1, -1));
        return this;
    }

    public View getHightLightView() {
        return mHightLightView;
    }

    public HighLight remove() {
        if (mHightLightView != null && mHightLightView.getParent() != null) {
            ((ViewGroup) mHightLightView.getParent()).removeView(mHightLightView);
        }
        mHightLightView = null;
        return this;
    }

    /** Where a tip layout goes, as margins inside the overlay. */
    public static class MarginInfo {
        public float topMargin;
        public float leftMargin;
        public float rightMargin;
        public float bottomMargin;
    }

    private static class ViewPosInfo {
        int layoutId;
        RectF rectF;
        View view;
        OnPosCallback onPosCallback;
        LightShape lightShape;
    }

    /** Fills the tip's margins from the highlighted view's rectangle and its distance to the right/bottom edges. */
    public interface OnPosCallback {
        void getPos(float rightMargin, float bottomMargin, RectF rectF, MarginInfo marginInfo);
    }

    /** Cuts the highlight's shape for the given rectangle out of the dimmed layer, with the given (clearing) paint. */
    public interface LightShape {
        void shape(Canvas canvas, RectF rectF, Paint paint);
    }

    /** The overlay: a dimmed layer with the light shapes cut out, under the tip layouts. */
    private class HightLightView extends FrameLayout {

        private final Paint clearPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

        HightLightView(Context context) {
            super(context);
            setWillNotDraw(false);
            clearPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        }

        @Override
        protected void onDraw(Canvas canvas) {
            int layer = canvas.saveLayer(0, 0, getWidth(), getHeight(), null);
            canvas.drawColor(0xCC000000);
            for (ViewPosInfo info : mViewRects) {
                if (info.rectF != null) {
                    info.lightShape.shape(canvas, info.rectF, clearPaint);
                }
            }
            canvas.restoreToCount(layer);
        }
    }
}
