/*
 * Stand-in for jingchen's PullToRefresh source library (com.jingchen.pulltorefresh), never
 * published: child 0 is the refresh head, child 1 the pullable content, child 2 the load-more foot
 * (a single child is taken as the content). Dragging the content down at its top (up at its bottom)
 * past the head (foot) height and letting go, or calling autoRefresh()/autoLoad() as the real
 * library allows, shows the head/foot and calls onRefresh/onLoadMore; refreshFinish/loadmoreFinish
 * hide it again.
 */
package com.jingchen.pulltorefresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

public class PullToRefreshLayout extends RelativeLayout {

    private static final int INIT = 0;
    private static final int REFRESHING = 2;
    private static final int LOADING = 4;

    private int state = INIT;
    private OnRefreshListener mListener;
    /** How far the content is moved down (positive, head showing) or up (negative, foot showing). */
    private int offset;
    private float startY;
    private boolean pulling;

    public PullToRefreshLayout(Context context) {
        super(context);
    }

    public PullToRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        mListener = listener;
    }

    private View child(int index) {
        int count = getChildCount();
        return count == 1 ? (index == 1 ? getChildAt(0) : null) : (index < count ? getChildAt(index) : null);
    }

    /** How far the head (index 0) or foot (index 2) must be pulled: its height, at least 48dp. */
    private int distance(int index) {
        View v = child(index);
        return Math.max(v == null ? 0 : v.getMeasuredHeight(), (int) (48 * getResources().getDisplayMetrics().density));
    }

    private void moveTo(int offset) {
        this.offset = offset;
        requestLayout();
    }

    public void autoRefresh() {
        if (state != INIT) {
            return;
        }
        state = REFRESHING;
        moveTo(distance(0));
        if (mListener != null) {
            mListener.onRefresh(this);
        }
    }

    public void autoLoad() {
        if (state != INIT) {
            return;
        }
        state = LOADING;
        moveTo(-distance(2));
        if (mListener != null) {
            mListener.onLoadMore(this);
        }
    }

    /**
     * refreshResult is ignored here and the head hides at once, while the real library first shows
     * a success or failure state on the head and only then springs back after a short delay.
     */
    public void refreshFinish(int refreshResult) {
        if (state == REFRESHING) {
            state = INIT;
            moveTo(0);
        }
    }

    /**
     * refreshResult is ignored here too: the foot hides at once instead of first showing the load
     * result as the real library does.
     */
    public void loadmoreFinish(int refreshResult) {
        if (state == LOADING) {
            state = INIT;
            moveTo(0);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        View content = child(1);
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                startY = ev.getY();
                pulling = false;
                break;
            case MotionEvent.ACTION_MOVE:
                int drag = (int) (ev.getY() - startY) / 2;
                if (state == INIT && content != null && (pulling || drag > 0 && !content.canScrollVertically(-1)
                        || drag < 0 && !content.canScrollVertically(1))) {
                    if (!pulling) {
                        pulling = true;
                        MotionEvent cancel = MotionEvent.obtain(ev);
                        cancel.setAction(MotionEvent.ACTION_CANCEL);
                        super.dispatchTouchEvent(cancel);
                        cancel.recycle();
                    }
                    moveTo(drag);
                    return true;
                }
                if (!pulling) {
                    startY = ev.getY();
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (pulling) {
                    pulling = false;
                    int pulled = offset;
                    moveTo(0);
                    if (ev.getActionMasked() == MotionEvent.ACTION_UP && pulled >= distance(0)) {
                        autoRefresh();
                    } else if (ev.getActionMasked() == MotionEvent.ACTION_UP && -pulled >= distance(2)) {
                        autoLoad();
                    }
                    return true;
                }
                break;
            default:
                break;
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        View head = child(0);
        View content = child(1);
        View foot = child(2);
        int contentHeight = content == null ? 0 : content.getMeasuredHeight();
        if (head != null) {
            head.layout(0, offset - head.getMeasuredHeight(), head.getMeasuredWidth(), offset);
        }
        if (content != null) {
            content.layout(0, offset, content.getMeasuredWidth(), offset + contentHeight);
        }
        if (foot != null) {
            foot.layout(0, offset + contentHeight, foot.getMeasuredWidth(),
                    offset + contentHeight + foot.getMeasuredHeight());
        }
    }

    public interface OnRefreshListener {
        void onRefresh(PullToRefreshLayout pullToRefreshLayout);

        void onLoadMore(PullToRefreshLayout pullToRefreshLayout);
    }
}
