/*
 * Runs the bind and unbind requests for the third-party link screen. Each call shows a progress
 * indicator, subscribes to the matching MineModel request, and keeps the subscription in the base
 * presenter's mSubscriptions. A reply whose user has a mobile number replaces the current user,
 * and the view is then refreshed; any other reply or a failure is reported with a toast. The
 * constructor registers the presenter with its view, so the view has it as soon as the presenter
 * is built.
 */
package refactor.business.mine.presenter;

import cn.teldenix.go.model.entitiy.User;
import cn.teldenix.go.utils.Util;

import java.util.Map;

import refactor.business.mine.contract.ThirdLinkContract;
import refactor.business.mine.model.MineModel;
import refactor.common.base.BasePresenter;
import refactor.net.NetBaseSubscriber;
import refactor.net.NetBaseSubscription;

public class ThirdLinkPresenter extends BasePresenter implements ThirdLinkContract.Presenter {

    private ThirdLinkContract.View mView;
    private MineModel mMineModel;

    public ThirdLinkPresenter(ThirdLinkContract.View view) {
        this.mView = view;
        mMineModel = new MineModel();
        // Registering here means the view needs no separate setup call to obtain its presenter.
        mView.setPresenter(this);
    }

    @Override
    public void subscribe() {
        super.subscribe();
    }

    @Override
    public void bindThird(Map<String, String> params) {
        mView.showProgress("请稍后...");
        mSubscriptions.add(NetBaseSubscription.subscription(mMineModel.bindThird(params),
                new NetBaseSubscriber<User>(){
                    @Override
                    public void onSuccess(User response) {
                        super.onSuccess(response);
                        // Progress is hidden before the reply is checked, so it clears on both the
                        // success path and the toast path.
                        mView.hideProgress();
                        // A reply that has no mobile number counts as a failure even though the
                        // request succeeded, and the current user is left unchanged.
                        if(response != null && response.getMobile() != null){
                            Util.setCurrentUser(response);
                            mView.refreshView();
                        }else {
                            mView.showToast("绑定异常");
                        }
                    }

                    @Override
                    public void onFail(String message) {
                        super.onFail(message);
                        mView.hideProgress();
                        // The failure message passed to onFail is shown to the user as it is.
                        mView.showToast(message);
                    }
                }));
    }

    @Override
    public void unBindThird(Map<String, String> params) {
        mView.showProgress("请稍后...");
        mSubscriptions.add(NetBaseSubscription.subscription(mMineModel.unBindThird(params),
                new NetBaseSubscriber<User>(){
                    @Override
                    public void onSuccess(User response) {
                        super.onSuccess(response);
                        mView.hideProgress();
                        // This uses the same acceptance rule as binding, so an unbind reply must
                        // also carry a mobile number to be applied.
                        if(response != null && response.getMobile() != null){
                            Util.setCurrentUser(response);
                            mView.refreshView();
                        }else {
                            mView.showToast("解绑异常");
                        }
                    }

                    @Override
                    public void onFail(String message) {
                        super.onFail(message);
                        mView.hideProgress();
                        mView.showToast(message);
                    }
                }));
    }
}
