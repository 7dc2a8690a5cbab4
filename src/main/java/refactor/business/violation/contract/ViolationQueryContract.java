/*
 * Pairs the query view with a presenter that fetches a payment URL for a decision number and hands
 * it back through gotoPublicPayPage.
 */
package refactor.business.violation.contract;

import refactor.common.base.IBasePresenter;
import refactor.common.base.IBaseView;

public interface ViolationQueryContract {

    interface View extends IBaseView<Presenter> {
        void gotoPublicPayPage(String orderNum, String urlPage);
    }

    interface Presenter extends IBasePresenter {

        void getPayUrl(String jdsbh);
    }
}
