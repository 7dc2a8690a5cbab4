/*
 * Fetches the orders through MaintainModel and drives the view's loading, list, empty and error
 * states from the answer. subscribe clears the local list, shows loading and starts the first
 * fetch; later fetches come from the view's pull-to-refresh. Each request is added to
 * mSubscriptions, which the base presenter holds.
 */
package refactor.business.maintain.presenter;

import cn.teldenix.go.model.entitiy.User;
import cn.teldenix.go.utils.Util;

import java.util.ArrayList;
import java.util.List;

import refactor.business.maintain.contract.MyMaintainListContract;
import refactor.business.maintain.model.MaintainModel;
import refactor.business.maintain.model.bean.MyMaintainListInfo;
import refactor.common.base.BasePresenter;
import refactor.net.NetBaseSubscriber;
import refactor.net.NetBaseSubscription;

/**
 * Loads the signed-in user's maintenance orders. The server sends them all in one answer, so
 * every call fetches the whole list again and replaces what is shown.
 */
public class MyMaintainListPresenter extends BasePresenter implements MyMaintainListContract.Presenter {

    private MyMaintainListContract.View mView;
    private MaintainModel mModel;
    /**
     * Replaced as a whole on each success, never appended to.
     */
    private List<MyMaintainListInfo> mData = new ArrayList<>();

    public MyMaintainListPresenter(MyMaintainListContract.View view) {
        mView = view;
        mModel = new MaintainModel();
        // Handing itself to the view is the only link the view gets to this presenter.
        mView.setPresenter(this);
    }

    @Override
    public void subscribe() {
        super.subscribe();
        mView.showLoading();
        // Only empties the local list; the adapter keeps its rows until reloadList replaces them.
        mData.clear();
        getMyMaintainList(false, true);
    }

    @Override
    public void getMyMaintainList(boolean loadMore, boolean forceUpdate) {
        // Signed out, no user id and no token go: the server's 403 leads to the sign-in screen.
        User user = Util.getCurrentUser();
        // A user id of 42 is sent as "42"; with nobody signed in, an empty id is sent.
        String userId = user == null ? "" : String.valueOf(user.getUserId());
        mSubscriptions.add(NetBaseSubscription.subscription(mModel.getMyMaintainList(userId),
                new NetBaseSubscriber<List<MyMaintainListInfo>>() {
                    @Override
                    public void onSuccess(List<MyMaintainListInfo> response) {
                        // A null answer counts as an empty list, so the view shows its empty
                        // state.
                        mData = response == null ? new ArrayList<MyMaintainListInfo>() : response;
                        // reloadList sets the adapter's rows and showList then redraws them, so
                        // reloadList has to come first.
                        mView.reloadList(mData);
                        if (mData.isEmpty()) {
                            mView.showEmpty();
                        } else {
                            mView.showList(false);
                        }
                    }

                    @Override
                    public void onFail(String message) {
                        // The base subscriber handles the failure first; then the message is
                        // toasted and the error state shown.
                        super.onFail(message);
                        mView.showToast(message);
                        mView.showError();
                    }
                }));
    }
}
