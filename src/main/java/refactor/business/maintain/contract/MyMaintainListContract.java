/*
 * Pairs a presenter for the MyMaintainListInfo list, loaded with loadMore and forceUpdate flags,
 * with a list view showing those items and the shared list-data states.
 */
package refactor.business.maintain.contract;

import refactor.business.maintain.model.bean.MyMaintainListInfo;
import refactor.common.base.IBaseListView;
import refactor.common.base.IBasePresenter;
import refactor.common.baseui.refreshview.IListDataView;

public interface MyMaintainListContract {
    interface Presenter extends IBasePresenter {
        void getMyMaintainList(boolean loadMore, boolean forceUpdate);
    }

    interface View extends IBaseListView<Presenter,MyMaintainListInfo>, IListDataView {

    }
}
