/*
 * Declares the view and presenter pair for one paged news tab that has a banner and headline
 * header.
 */
package refactor.business.news.contract;

import java.util.List;

import refactor.business.news.model.bean.NewsInfo;
import refactor.common.base.IBaseListView;
import refactor.common.base.IBasePresenter;
import refactor.common.baseui.refreshview.IListDataView;

/**
 * 带分页的资讯页面
 */
public interface NewsContract {

    interface View extends IBaseListView<Presenter, NewsInfo>, IListDataView {
        void showBanner(List<NewsInfo> data);

        void showHeadLine(NewsInfo data);
    }

    interface Presenter extends IBasePresenter {
        void getHomeData();

        /**
         * NewsPresenter restarts from offset 0 unless isLoadMore is true and isShowLoading is
         * false.
         */
        void getNewsList(boolean isLoadMore, boolean isShowLoading);
    }
}
