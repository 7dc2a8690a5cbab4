/*
 * Declares the view and presenter pair for the news tab bar: the presenter fetches the channel
 * list and the view shows it as tabs.
 */
package refactor.business.news.contract;

import java.util.List;

import refactor.business.news.model.bean.NewsTabInfo;
import refactor.common.base.IBasePresenter;
import refactor.common.base.IBaseView;
import refactor.common.baseui.refreshview.IListDataView;

/**
 * 资讯主界面Tab
 */
public interface NewsTabContract {

    interface View extends IBaseView<Presenter>, IListDataView {
        void showTabs(List<NewsTabInfo> data);
    }

    interface Presenter extends IBasePresenter {
        void getNewsTabList();
    }

}
