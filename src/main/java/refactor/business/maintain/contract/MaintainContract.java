/*
 * Pairs the service-list presenter, which loads pages and builds detail addresses, with a list
 * view showing MaintainInfo items.
 */
package refactor.business.maintain.contract;

import refactor.business.maintain.model.bean.MaintainInfo;
import refactor.common.base.IBaseListView;
import refactor.common.base.IBasePresenter;
import refactor.common.baseui.refreshview.IListDataView;

public interface MaintainContract {
    interface Presenter extends IBasePresenter {
        /**
         * 获取服务列表
         */
        void getMaintainList(boolean loadMore, boolean forceUpdate);

        /**
         * 获取服务详情页地址，未取得全局配置时返回空串
         */
        String getMaintainDetail(MaintainInfo t);
    }

    interface View extends IBaseListView<Presenter,MaintainInfo>, IListDataView {

    }
}
