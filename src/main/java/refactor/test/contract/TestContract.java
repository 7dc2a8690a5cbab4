/*
 * Pairs a list view with a presenter for GoService items: the presenter fetches the services from
 * the network and exposes the loaded list that the view displays.
 */
package refactor.test.contract;

import cn.teldenix.go.model.entitiy.GoService;

import java.util.List;

import refactor.common.base.IBasePresenter;
import refactor.common.base.IBaseView;
import refactor.common.baseui.refreshview.IListDataView;

public interface TestContract {
    interface View extends IBaseView<Presenter>,IListDataView {

    }

    interface Presenter extends IBasePresenter {

        List<GoService> getGoService();

        void getNetGoService();
    }
}
