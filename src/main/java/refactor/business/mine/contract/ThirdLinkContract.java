/*
 * Pairs the view and the presenter for linking third-party accounts: the presenter binds or
 * unbinds using a map of request parameters, then asks the view to refresh.
 */
package refactor.business.mine.contract;

import java.util.Map;

import refactor.common.base.IBasePresenter;
import refactor.common.base.IBaseView;

public interface ThirdLinkContract {

    public interface View extends IBaseView<Presenter> {
        void refreshView();
    }

    public interface Presenter extends IBasePresenter {
        void bindThird(Map<String, String> params);
        void unBindThird(Map<String, String> params);
    }
}
