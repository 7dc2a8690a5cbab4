/*
 * Loads the channel list that becomes the news tab bar. subscribe clears the held tabs, shows
 * loading and starts one request; a non-empty result is appended to mData and passed whole to
 * showTabs, an empty one shows the empty state only when no tabs are held, and a failure shows the
 * error page.
 */
package refactor.business.news.presenter;

import java.util.ArrayList;
import java.util.List;

import refactor.business.news.contract.NewsTabContract;
import refactor.business.news.model.NewsModel;
import refactor.business.news.model.bean.NewsTabInfo;
import refactor.common.base.BasePresenter;
import refactor.net.NetBaseSubscriber;
import refactor.net.NetBaseSubscription;

public class NewsTabPresenter extends BasePresenter implements NewsTabContract.Presenter {
    private NewsTabContract.View mView;
    private NewsModel mModel;
    private List<NewsTabInfo> mData = new ArrayList<>();

    public NewsTabPresenter(NewsTabContract.View view) {
        mView = view;
        mModel = new NewsModel();
        mView.setPresenter(this);
    }

    @Override
    public void subscribe() {
        super.subscribe();
        mData.clear();
        mView.showLoading();
        getNewsTabList();
    }

    @Override
    public void getNewsTabList() {
        mSubscriptions.add(NetBaseSubscription.subscription(mModel.getChannelList(), new NetBaseSubscriber<List<NewsTabInfo>>() {
            @Override
            public void onSuccess(List<NewsTabInfo> response) {
                super.onSuccess(response);
                if (response != null && !response.isEmpty()) {
                    // Appending rather than replacing needs subscribe to have cleared mData first;
                    // calling getNewsTabList twice without it would list each tab twice.
                    mData.addAll(response);
                    mView.showTabs(mData);
                } else {
                    if (mData.isEmpty()) {
                        mView.showEmpty();
                    }
                }
            }

            @Override
            public void onFail(String message) {
                super.onFail(message);
                mView.showError();
            }
        }));
    }
}
