/*
 * Stacks three layers in one frame: the refresh layout holding the list, then the loading spinner,
 * then the notice, so each later child draws over the list. The swipe callback and the scroll
 * listener both report to the single IRefreshListener. The mLoadingMore flag and the swipe
 * layout's refreshing state keep scrolling from starting a load-more while a load-more or a
 * refresh is already running. Every show method goes through showState, which clears both of these
 * and redraws the rows, so the caller's result report is what lets the next request start.
 */
package refactor.common.baseui.refreshview;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * A RecyclerView inside a SwipeRefreshLayout, with a loading spinner and an empty/error notice
 * over it. Pulling down calls IRefreshListener.onRefresh (once setRefreshEnable(true)); scrolling
 * down to the end of the list calls onLoadMore (unless setLoadMoreEnable(false)). Either stays
 * running until one of the show* methods reports the outcome.
 */
public class RefreshRecyclerView extends FrameLayout {

    private SwipeRefreshLayout mSwipeRefreshLayout;
    private RecyclerView mRecyclerView;
    private ProgressBar mLoadingView;
    private TextView mNoticeView;
    private IRefreshListener mRefreshListener;
    private boolean mLoadMoreEnable = true;
    /**
     * Set when a load-more starts and cleared only in showState, so reaching the end of the list
     * again fires nothing until the caller reports an outcome.
     */
    private boolean mLoadingMore;

    public RefreshRecyclerView(Context context) {
        this(context, null);
    }

    public RefreshRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mRecyclerView = new RecyclerView(context);
        mSwipeRefreshLayout = new SwipeRefreshLayout(context);
        mSwipeRefreshLayout.addView(mRecyclerView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        // Pull-to-refresh starts switched off; a screen turns it on through
        // setRefreshEnable(true).
        mSwipeRefreshLayout.setEnabled(false);
        addView(mSwipeRefreshLayout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        mLoadingView = new ProgressBar(context);
        mLoadingView.setVisibility(GONE);
        // Centred spinner, added after the refresh layout so it draws above the rows.
        addView(mLoadingView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        mNoticeView = new TextView(context);
        mNoticeView.setGravity(Gravity.CENTER);
        mNoticeView.setVisibility(GONE);
        // Spans the full width, centred vertically, with its text centred by the gravity set
        // above.
        addView(mNoticeView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));

        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                if (mRefreshListener != null) {
                    mRefreshListener.onRefresh();
                }
            }
        });
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // All of these must hold: scrolling downward, load-more allowed, no load-more or
                // refresh running, a listener set, and canScrollVertically(1) false, meaning the
                // list cannot move further down because its end is in view.
                if (dy > 0 && mLoadMoreEnable && !mLoadingMore && !mSwipeRefreshLayout.isRefreshing()
                        && mRefreshListener != null && !recyclerView.canScrollVertically(1)) {
                    // The flag is set before the call, so a listener that reports its result
                    // synchronously through a show method clears it again; set afterwards, it
                    // would stay stuck true.
                    mLoadingMore = true;
                    mRefreshListener.onLoadMore();
                }
            }
        });
    }

    public void setRefreshEnable(boolean enable) {
        mSwipeRefreshLayout.setEnabled(enable);
    }

    public void setLoadMoreEnable(boolean enable) {
        mLoadMoreEnable = enable;
    }

    public void setRefreshListener(IRefreshListener l) {
        mRefreshListener = l;
    }

    public void setLayoutManager(RecyclerView.LayoutManager lm) {
        mRecyclerView.setLayoutManager(lm);
    }

    public void setAdapter(RecyclerView.Adapter a) {
        mRecyclerView.setAdapter(a);
    }

    public SwipeRefreshLayout getSwipeRefreshLayout() {
        return mSwipeRefreshLayout;
    }

    /**
     * Tapping the empty or error notice calls this listener.
     */
    public void setRetryListener(View.OnClickListener listener) {
        // The notice is visible only in the empty and error states, so taps reach this listener
        // only then.
        mNoticeView.setOnClickListener(listener);
    }

    public void showLoading() {
        showState(true, null, true);
    }

    public void showList() {
        showState(false, null, true);
    }

    public void showEmpty() {
        // The list stays visible so that its headers still show above the notice.
        showState(false, "暂无数据", true);
    }

    /**
     * The notice reads "load failed, tap to retry", and the list is hidden so only the notice
     * shows.
     */
    public void showError() {
        showState(false, "加载失败，点击重试", false);
    }

    /**
     * Ends a running refresh or load-more and redraws the rows from the adapter's data.
     */
    private void showState(boolean loading, String notice, boolean listVisible) {
        // Stops the pull-to-refresh spinner whichever request was running.
        mSwipeRefreshLayout.setRefreshing(false);
        mLoadingMore = false;
        mLoadingView.setVisibility(loading ? VISIBLE : GONE);
        // A null notice leaves the text blank, and the next line hides the view.
        mNoticeView.setText(notice);
        mNoticeView.setVisibility(notice == null ? GONE : VISIBLE);
        // INVISIBLE, not GONE, so the list keeps its place in the layout while hidden.
        mRecyclerView.setVisibility(listVisible ? VISIBLE : INVISIBLE);
        // The adapter is null until the subclass sets one, for example when showLoading runs
        // before setup.
        if (mRecyclerView.getAdapter() != null) {
            mRecyclerView.getAdapter().notifyDataSetChanged();
        }
    }
}
