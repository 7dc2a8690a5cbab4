/*
 * Declares an empty view and presenter pair for violation payment; each carries only what its base
 * interface defines.
 */
package refactor.business.violation.contract;

import refactor.common.base.IBasePresenter;
import refactor.common.base.IBaseView;

public interface ViolationPaymentContract {
    interface View extends IBaseView<Presenter> {
    }

    interface Presenter extends IBasePresenter {
    }

}
