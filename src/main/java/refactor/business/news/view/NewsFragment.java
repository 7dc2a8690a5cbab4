/*
 * Shows one news tab as a refreshable list with a banner and headline header, and is the view its
 * presenter drives. onCreateView builds the adapter, header and listeners; pull-to-refresh and
 * load-more go to getNewsList, while the presenter pushes data back through showBanner,
 * showHeadLine and reloadList. Banner, headline and list clicks all open the item's url in
 * CommonWebViewActivity with an empty title.
 */
package refactor.business.news.view;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

import refactor.business.news.contract.NewsContract;
import refactor.business.news.model.bean.NewsInfo;
import refactor.business.news.view.viewholder.NewsBannerVH;
import refactor.business.news.view.viewholder.NewsVH;
import refactor.common.base.BaseRecyclerFragment;
import refactor.common.baseui.BaseViewHolder;
import refactor.common.baseui.CommonRecyclerAdapter;
import refactor.common.baseui.refreshview.IRefreshListener;
import refactor.common.webview.CommonWebViewActivity;

/**
 * 资讯Fragment
 */
public class NewsFragment extends BaseRecyclerFragment<NewsContract.Presenter> implements NewsContract.View {
    private ViewGroup mRootView;
    private NewsBannerVH mHeaderVH;
    private CommonRecyclerAdapter<NewsInfo> mAdapter;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mRootView = (ViewGroup) super.onCreateView(inflater, container, savedInstanceState);
        mRefreshRecyclerView.setRefreshEnable(true);
        mRefreshRecyclerView.setRefreshListener(new IRefreshListener() {
            @Override
            public void onRefresh() {
                // Pull-to-refresh reloads the first page without the loading view, so a failure
                // keeps the current list; even on the home tab only the list is refetched, not
                // banner or headline.
                mPresenter.getNewsList(false, false);
            }

            @Override
            public void onLoadMore() {
                // Load-more continues from the presenter's current offset.
                mPresenter.getNewsList(true, false);
            }
        });
        mAdapter = new CommonRecyclerAdapter<NewsInfo>() {
            @Override
            public BaseViewHolder<NewsInfo> createViewHolder(int type) {
                return new NewsVH();
            }
        };
        // While a finger drags inside the header, swipe-to-refresh is disabled so a drag on the
        // banner does not start a refresh; it is enabled again on release or cancel.
        View.OnTouchListener onTouchListener = new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_MOVE:
                        mRefreshRecyclerView.getSwipeRefreshLayout().setEnabled(false);
                        break;
                    case MotionEvent.ACTION_UP:
                    case MotionEvent.ACTION_CANCEL:
                        mRefreshRecyclerView.getSwipeRefreshLayout().setEnabled(true);
                        break;
                }
                // Returning false leaves the event to the header view itself.
                return false;
            }
        };
        NewsBannerVH.OnBannerListener onBannerListener = new NewsBannerVH.OnBannerListener() {
            @Override
            public void onBanner(NewsInfo bannerInfo) {
                startActivity(CommonWebViewActivity.createIntent(mActivity, "", bannerInfo.url));
            }

            @Override
            public void onHeadLine(NewsInfo headLineInfo) {
                startActivity(CommonWebViewActivity.createIntent(mActivity, "", headLineInfo.url));
            }
        };
        // The single header holder is kept so showBanner and showHeadLine can update it later.
        mHeaderVH = new NewsBannerVH(onTouchListener, onBannerListener);
        mAdapter.addHeader(mHeaderVH);
        mAdapter.setOnItemClickListener(new CommonRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                NewsInfo info = mAdapter.getItem(position);
                // Positions without an item are ignored.
                if (info != null) {
                    startActivity(CommonWebViewActivity.createIntent(mActivity, "", info.url));
                }
            }
        });
        LinearLayoutManager layoutManager = new LinearLayoutManager(mActivity);
        mRefreshRecyclerView.setLayoutManager(layoutManager);
        mRefreshRecyclerView.setAdapter(mAdapter);
        return mRootView;
    }

    /**
     * Restarts the presenter: it clears its state, shows loading and reloads the whole tab,
     * including banner and headline on the home tab.
     */
    public void refreshData() {
        mPresenter.subscribe();
    }


    @Override
    public void showBanner(List<NewsInfo> data) {
        mHeaderVH.setBannerList(data);
    }

    @Override
    public void showHeadLine(NewsInfo data) {
        mHeaderVH.setHeadLineInfo(data);
    }

    @Override
    public void reloadList(List<NewsInfo> data) {
        // Replaces the adapter's items; load-more pages are not passed here.
        mAdapter.setDatas(data);
    }
}
