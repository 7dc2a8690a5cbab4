/*
 * Loads the violations for one QueryInfo, drives the list view through its loading, list, empty
 * and error states, and fetches payment URLs on request. The constructor binds itself to the view.
 * subscribe then clears the data, sets the title and starts the list request. Each network call is
 * wrapped by NetBaseSubscription and added to mSubscriptions from the base presenter.
 */
package refactor.business.violation.presenter;

import cn.teldenix.go.utils.Util;

import java.util.ArrayList;
import java.util.List;

import refactor.business.violation.contract.ViolationListContract;
import refactor.business.violation.model.ViolationModel;
import refactor.business.violation.model.bean.PayInfo;
import refactor.business.violation.model.bean.QueryInfo;
import refactor.business.violation.model.bean.ViolationInfo;
import refactor.common.base.BasePresenter;
import refactor.net.NetBaseSubscriber;
import refactor.net.NetBaseSubscription;

/**
 * 违法列表界面
 */

public class ViolationListPresenter extends BasePresenter implements ViolationListContract.Presenter {

    private ViolationListContract.View mView;
    /**
     * Holds the last non-empty response; that list replaces the reference rather than being copied
     * into it.
     */
    private List<ViolationInfo> mData = new ArrayList<>();
    private QueryInfo mQueryInfo;
    private ViolationModel mModel;


    public ViolationListPresenter(ViolationListContract.View view, QueryInfo queryInfo) {
        mView = view;
        mQueryInfo = queryInfo;
        mModel = new ViolationModel();
        mView.setPresenter(this);
    }

    @Override
    public void subscribe() {
        super.subscribe();
        mView.showLoading();
        // Clearing first means an empty result right after subscribe shows the empty state instead
        // of a stale list.
        mData.clear();

        if (mQueryInfo.mode == QueryInfo.MODE_JSZH) {
            mView.showListTitle(mQueryInfo.jszh);
        } else {
            // A plate number is shown through Util.formatCarNumber, while a licence number is
            // shown as it is.
            mView.showListTitle(Util.formatCarNumber(mQueryInfo.hphm));
        }

        getViolationList();
    }


    @Override
    public void getViolationList() {
        mSubscriptions.add(NetBaseSubscription
                .subscription(mModel.getPayList(mQueryInfo),
                        new NetBaseSubscriber<List<ViolationInfo>>() {
                            @Override
                            public void onSuccess(List<ViolationInfo> response) {
                                super.onSuccess(response);
                                // A non-empty response replaces the data. Otherwise the view shows
                                // empty only if nothing was loaded before. Example: if an earlier
                                // call loaded 3 items and a later getViolationList returns [],
                                // those 3 stay and the list is shown again.
                                if (response != null && !response.isEmpty()) {
                                    mData = response;
                                    mView.reloadList(mData);
                                    mView.showList(false);
                                } else {
                                    if (mData.isEmpty()) {
                                        mView.showEmpty();
                                    } else {
                                        mView.showList(false);
                                    }
                                }
                            }

                            @Override
                            public void onFail(String message) {
                                super.onFail(message);
                                // Any failure shows the error state, even when a list is already
                                // loaded.
                                mView.showError();
                            }
                        }));
    }

    @Override
    public void getPayUrl(final String jdsbh) {
        // Both callbacks hide this progress. A null response hides it but opens no page.
        mView.showProgress("请求数据中...");
        mSubscriptions.add(NetBaseSubscription
                .subscription(mModel.getPayUrl(jdsbh), new NetBaseSubscriber<PayInfo>() {
                    @Override
                    public void onSuccess(PayInfo response) {
                        super.onSuccess(response);
                        mView.hideProgress();
                        if (response != null) {
                            // jdsbh is passed as the order number together with the returned URL.
                            mView.gotoPublicPayPage(jdsbh, response.jkurl);
                        }
                    }

                    @Override
                    public void onFail(String message) {
                        mView.hideProgress();
                        super.onFail(message);
                    }
                }));
    }
}
