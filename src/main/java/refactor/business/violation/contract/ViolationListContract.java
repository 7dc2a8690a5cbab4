/*
 * Pairs the violation list view with its presenter. The view shows a list of ViolationInfo and a
 * title and can open a payment page. The presenter loads the list and requests a payment URL for a
 * decision number.
 */
package refactor.business.violation.contract;

import refactor.business.violation.model.bean.ViolationInfo;
import refactor.common.base.IBaseListView;
import refactor.common.base.IBasePresenter;
import refactor.common.baseui.refreshview.IListDataView;

public interface ViolationListContract {

    interface View extends IBaseListView<Presenter, ViolationInfo>, IListDataView {
        // 控件展示
        void showListTitle(String cps);

        // 支付接口
        void gotoPublicPayPage(String orderNum, String urlPage);
    }

    interface Presenter extends IBasePresenter {

        void getViolationList();

        void getPayUrl(String jdsbh);

    }
}
