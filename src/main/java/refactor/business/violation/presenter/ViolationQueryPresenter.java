/*
 * Fetches a payment URL for a decision number and forwards it to the query view. The constructor
 * registers with the view, and subscribe adds nothing beyond the base behaviour. Unlike the list
 * presenter it shows no progress. A null response or a failure calls nothing on the view beyond
 * what the base subscriber does.
 */
package refactor.business.violation.presenter;

import refactor.business.violation.contract.ViolationQueryContract;
import refactor.business.violation.model.ViolationModel;
import refactor.business.violation.model.bean.PayInfo;
import refactor.common.base.BasePresenter;
import refactor.net.NetBaseSubscriber;
import refactor.net.NetBaseSubscription;

public class ViolationQueryPresenter extends BasePresenter implements ViolationQueryContract.Presenter {

    private ViolationQueryContract.View mView;
    private ViolationModel mViolationModel;

    public ViolationQueryPresenter(ViolationQueryContract.View view) {
        mView = view;
        mViolationModel = new ViolationModel();
        mView.setPresenter(this);
    }

    @Override
    public void subscribe() {
        super.subscribe();
    }

    @Override
    public void getPayUrl(final String jdsbh) {
        // The call is added to mSubscriptions from the base presenter.
        mSubscriptions.add(NetBaseSubscription
                .subscription(mViolationModel.getPayUrl(jdsbh), new NetBaseSubscriber<PayInfo>() {
                    @Override
                    public void onSuccess(PayInfo response) {
                        super.onSuccess(response);
                        if (response != null) {
                            // jdsbh goes back as the order number together with the URL.
                            mView.gotoPublicPayPage(jdsbh, response.jkurl);
                        }
                    }

                    @Override
                    public void onFail(String message) {
                        super.onFail(message);
                    }
                }));
    }
}
