/*
 * Stand-in for the SwipeToLoadLayout library (com.aspsine:swipetoloadlayout), not served by any
 * registry: a ViewGroup whose children are found by the id names swipe_refresh_header, swipe_target
 * and swipe_load_more_footer (the header and footer are optional). setRefreshing(true) and
 * setLoadingMore(true) slide the header/footer in and call the listener, as the real layout does when
 * refreshing/loading starts; dragging the target down at its top (up at its bottom) past the
 * header (footer) height starts them as a user's pull does.
 */
package com.aspsine.swipetoloadlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

public class SwipeToLoadLayout extends ViewGroup {

    private View header;
    private View target;
    private View footer;
    private OnRefreshListener refreshListener;
    private OnLoadMoreListener loadMoreListener;
    private boolean refreshEnabled = true;
    private boolean loadMoreEnabled = true;
    private boolean refreshing;
    private boolean loadingMore;
    /** How far the target is moved down (positive) or up (negative). */
    private int offset;
    private float downY;

    public SwipeToLoadLayout(Context context) {
        super(context);
    }

    public SwipeToLoadLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Header and footer get no trigger callbacks here; in the library a header or footer
     * implementing its SwipeTrigger interfaces is told of prepare, move, release, refresh,
     * complete and reset.
     */
    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        header = child("swipe_refresh_header");
        target = child("swipe_target");
        footer = child("swipe_load_more_footer");
    }

    private View child(String idName) {
        int id = getResources().getIdentifier(idName, "id", getContext().getPackageName());
        for (int i = 0; i < getChildCount(); i++) {
            if (id != 0 && getChildAt(i).getId() == id) {
                return getChildAt(i);
            }
        }
        return null;
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        refreshListener = listener;
    }

    public void setOnLoadMoreListener(OnLoadMoreListener listener) {
        loadMoreListener = listener;
    }

    public void setRefreshEnabled(boolean enabled) {
        refreshEnabled = enabled;
    }

    public void setLoadMoreEnabled(boolean enabled) {
        loadMoreEnabled = enabled;
    }

    public void setRefreshing(boolean refreshing) {
        if (refreshing) {
            if (!refreshEnabled || this.refreshing || loadingMore) {
                return;
            }
            this.refreshing = true;
            moveTo(height(header));
            if (refreshListener != null) {
                refreshListener.onRefresh();
            }
        } else if (this.refreshing) {
            this.refreshing = false;
            moveTo(0);
        }
    }

    public void setLoadingMore(boolean loadingMore) {
        if (loadingMore) {
            if (!loadMoreEnabled || this.loadingMore || refreshing) {
                return;
            }
            this.loadingMore = true;
            moveTo(-height(footer));
            if (loadMoreListener != null) {
                loadMoreListener.onLoadMore();
            }
        } else if (this.loadingMore) {
            this.loadingMore = false;
            moveTo(0);
        }
    }

    private static int height(View v) {
        return v == null ? 0 : v.getMeasuredHeight();
    }

    /**
     * Jumps straight to the new offset with a relayout; the library scrolls the views there with
     * an animation over a set duration.
     */
    private void moveTo(int offset) {
        this.offset = offset;
        requestLayout();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (target == null || refreshing || loadingMore) {
            return false;
        }
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downY = ev.getY();
        } else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE) {
            float dy = ev.getY() - downY;
            int slop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
            return (dy > slop && refreshEnabled && !target.canScrollVertically(-1))
                    || (dy < -slop && loadMoreEnabled && !target.canScrollVertically(1));
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (target == null || refreshing || loadingMore) {
            return false;
        }
        int dy = (int) (ev.getY() - downY) / 2;
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                return true;
            case MotionEvent.ACTION_MOVE:
                moveTo(dy > 0 && refreshEnabled || dy < 0 && loadMoreEnabled ? dy : 0);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                int min = (int) (48 * getResources().getDisplayMetrics().density);
                moveTo(0);
                if (ev.getActionMasked() == MotionEvent.ACTION_UP && dy >= Math.max(height(header), min)) {
                    setRefreshing(true);
                } else if (ev.getActionMasked() == MotionEvent.ACTION_UP && -dy >= Math.max(height(footer), min)) {
                    setLoadingMore(true);
                }
                return true;
            default:
                return false;
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            int heightSpec = child == target
                    ? MeasureSpec.makeMeasureSpec(getMeasuredHeight(), MeasureSpec.EXACTLY)
                    : getChildMeasureSpec(heightMeasureSpec, 0, child.getLayoutParams().height);
            child.measure(MeasureSpec.makeMeasureSpec(getMeasuredWidth(), MeasureSpec.EXACTLY), heightSpec);
        }
    }

    /**
     * Only the classic arrangement is laid out here, with the header directly above the moved
     * target; the library also offers the above, below and scale swipe styles through
     * setSwipeStyle.
     */
    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int width = r - l;
        int height = b - t;
        if (target != null) {
            target.layout(0, offset, width, offset + height);
        }
        if (header != null) {
            header.layout(0, offset - header.getMeasuredHeight(), width, offset);
        }
        if (footer != null) {
            footer.layout(0, height + offset, width, height + offset + footer.getMeasuredHeight());
        }
    }
}
