/*
 * Drives one news tab. subscribe resets state and loads either the zipped home data (banner,
 * headline, first page) for the home tab or the first page alone; the fragment's refresh and
 * load-more then call getNewsList. mLastIndex is the start offset of the next request and is set
 * to the size of mData after each non-empty result; every request is added to mSubscriptions from
 * BasePresenter.
 */
package refactor.business.news.presenter;

import java.util.ArrayList;
import java.util.List;

import refactor.business.news.contract.NewsContract;
import refactor.business.news.model.NewsModel;
import refactor.business.news.model.bean.NewsHomeWrapInfo;
import refactor.business.news.model.bean.NewsInfo;
import refactor.business.news.model.bean.NewsTabInfo;
import refactor.common.base.BasePresenter;
import refactor.net.NetBaseSubscriber;
import refactor.net.NetBaseSubscription;

public class NewsPresenter extends BasePresenter implements NewsContract.Presenter {
    private NewsContract.View mView;
    private NewsModel mModel;
    private NewsTabInfo mNewsTabInfo;
    private NewsHomeWrapInfo mHomeWrapInfo;
    private List<NewsInfo> mData = new ArrayList<>();
    private int mLastIndex;

    public NewsPresenter(NewsContract.View view, NewsTabInfo newsTabInfo) {
        mView = view;
        mNewsTabInfo = newsTabInfo;
        mModel = new NewsModel();
        mView.setPresenter(this);
    }

    @Override
    public void subscribe() {
        super.subscribe();
        mView.showLoading();
        mHomeWrapInfo = null;
        mData.clear();
        mLastIndex = 0;
        // The home tab also needs banner and headline, so it uses the zipped request.
        if (mNewsTabInfo.isHomePage()) {
            getHomeData();
        } else {
            getNewsList(false, true);
        }
    }

    @Override
    public void getHomeData() {
        mSubscriptions.add(NetBaseSubscription.subscription(mModel.getHomeData(mNewsTabInfo.id), new NetBaseSubscriber<NewsHomeWrapInfo>() {
            @Override
            public void onSuccess(NewsHomeWrapInfo response) {
                super.onSuccess(response);
                if (response != null) {
                    mHomeWrapInfo = response;
                    mView.showBanner(mHomeWrapInfo.mBannerList);
                    // Only the first headline item is shown; null tells the view there is none.
                    if (mHomeWrapInfo.mNewsHead != null && !mHomeWrapInfo.mNewsHead.isEmpty()) {
                        mView.showHeadLine(mHomeWrapInfo.mNewsHead.get(0));
                    } else {
                        mView.showHeadLine(null);
                    }
                    // mData becomes the model's list itself, so later load-more pages append to
                    // it.
                    mData = mHomeWrapInfo.mNewsList != null ? mHomeWrapInfo.mNewsList : new ArrayList<NewsInfo>();
                    // An empty first page skips reloadList and leaves mLastIndex at 0.
                    if (mData != null && !mData.isEmpty()) {
                        mView.reloadList(mData);
                        mLastIndex = mData.size();
                    }

                    mView.showList(false);
                }


            }

            @Override
            public void onFail(String message) {
                mView.showError();
            }
        }));
    }

    @Override
    public void getNewsList(final boolean isLoadMore, final boolean isShowLoading) {
        // Only a load-more without the loading view keeps the offset; a refresh (false, false) or
        // the first load (false, true) starts again from 0.
        if (!isLoadMore || isShowLoading) {
            mLastIndex = 0;
        }
        mSubscriptions.add(NetBaseSubscription.subscription(mModel.getContentList(mNewsTabInfo.id, mLastIndex),
                new NetBaseSubscriber<List<NewsInfo>>() {
                    @Override
                    public void onSuccess(List<NewsInfo> response) {
                        super.onSuccess(response);
                        if (response != null && !response.isEmpty()) {
                            // A refresh replaces mData and reloads the adapter; load-more only
                            // appends to mData.
                            if (isLoadMore) {
                                mData.addAll(response);
                            } else {
                                mData = response;
                                mView.reloadList(mData);
                            }
                            mView.showList(false);
                            // For example, a 20-item page then a 20-item load-more set mLastIndex
                            // to 40.
                            mLastIndex = mData.size();
                        } else {
                            // An empty result shows the empty state only when nothing is held and
                            // the tab is not home; otherwise the current list stays.
                            if (mData.isEmpty() && !mNewsTabInfo.isHomePage()) {
                                mView.showEmpty();
                            } else {
                                mView.showList(false);
                            }
                        }
                    }

                    @Override
                    public void onFail(String message) {
                        super.onFail(message);
                        // A failed first load shows the error page; a failed refresh or load-more
                        // keeps the current list.
                        if (isShowLoading) {
                            mView.showError();
                        } else {
                            mView.showList(false);
                        }
                    }
                }));
    }
}
