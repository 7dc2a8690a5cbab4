/*
 * Loads the service list page by page and keeps the loaded entries for the MaintainContract view.
 * Each load first fetches the global setting and caches it. It then requests page mCurPage of ROWS
 * entries from the setting's tcListUrl for the current city's adcode, and the reply decides
 * between the empty, list and error states. subscribe resets and loads the first page.
 * getMaintainDetail builds a detail address from the cached setting, so it returns an empty string
 * until a load has delivered one.
 */
package refactor.business.maintain.presenter;

import cn.teldenix.go.GoApplication;
import cn.teldenix.go.R;
import cn.teldenix.go.utils.Util;

import java.util.ArrayList;
import java.util.List;

import refactor.business.common.CommonModel;
import refactor.business.common.GlobalSettingInfo;
import refactor.business.maintain.contract.MaintainContract;
import refactor.business.maintain.model.MaintainModel;
import refactor.business.maintain.model.bean.MaintainInfo;
import refactor.business.maintain.model.bean.MaintainResponse;
import refactor.common.base.BasePresenter;
import refactor.net.NetBaseSubscription;

import rx.Observable;
import rx.Subscriber;
import rx.functions.Func1;

public class MaintainPresenter extends BasePresenter implements MaintainContract.Presenter {

    /**
     * Entries per page, sent as PageSize.
     */
    private static final int ROWS = 20;
    private CommonModel mCommonModel;
    private MaintainModel mMaintainModel;
    private MaintainContract.View mView;
    /**
     * Zero-based index of the next page to request; it moves on only when a page brings entries.
     */
    private int mCurPage = 0;
    private GlobalSettingInfo mGlobalSettingInfo;
    /**
     * Entries loaded so far; a fresh load replaces it with the reply's own list, and whether it is
     * empty decides between the empty and list states.
     */
    private List<MaintainInfo> mMaintainList = new ArrayList<>();

    public MaintainPresenter(MaintainContract.View view) {
        mView = view;
        mCommonModel = new CommonModel();
        mMaintainModel = new MaintainModel();
        mView.setPresenter(this);
    }

    @Override
    public void subscribe() {
        super.subscribe();
        mView.showLoading();
        // Clearing first means an empty first reply shows the empty state rather than the old
        // list.
        mMaintainList.clear();
        getMaintainList(false,true);
    }

    @Override
    public void getMaintainList(boolean loadMore, boolean forceUpdate) {
        // Example: with mCurPage at 2, loadMore true and forceUpdate false request CurrentPage 3;
        // any other flag pair starts again at page 0.
        if (forceUpdate || !loadMore) {
            mCurPage = 0;
        }
        // The list request runs only after the global setting arrives, and a failure in either
        // step reaches onError.
        mSubscriptions.add(NetBaseSubscription.subscription(mCommonModel.getGlobalSetting()
                        .flatMap(new Func1<GlobalSettingInfo, Observable<MaintainResponse<List<MaintainInfo>>>>() {
                            @Override
                            public Observable<MaintainResponse<List<MaintainInfo>>> call(GlobalSettingInfo globalSettingInfo) {
                                if(globalSettingInfo != null) {
                                    mGlobalSettingInfo = globalSettingInfo;
                                }
                                return mMaintainModel.getMaintainList(globalSettingInfo.tcListUrl,
                                        GoApplication.currentCity.getCityValue().getCityAdcode(), mCurPage, ROWS);
                            }
                        })
                , new Subscriber<MaintainResponse<List<MaintainInfo>>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        mView.showToast(R.string.connect_server_error);
                        mView.showError();
                    }

                    @Override
                    public void onNext(MaintainResponse<List<MaintainInfo>> maintainTResponse) {
                        if (maintainTResponse != null && maintainTResponse.Code == 1) {
                            // An empty page leaves mCurPage unchanged, so the next load more asks
                            // for the same page again.
                            if (maintainTResponse.Msg == null || maintainTResponse.Msg.isEmpty()) {
                                if (mMaintainList.isEmpty()) {
                                    mView.showEmpty();
                                } else {
                                    mView.showList(false);
                                }
                            } else {
                                mCurPage++;
                                if (loadMore) {
                                    mMaintainList.addAll(maintainTResponse.Msg);
                                } else {
                                    mMaintainList = maintainTResponse.Msg;
                                    mView.reloadList(maintainTResponse.Msg);
                                }
                                mView.showList(false);
                            }
                        } else {
                            mView.showToast(R.string.connect_server_error);
                            mView.showError();
                        }
                    }
                }));
    }

    @Override
    public String getMaintainDetail(MaintainInfo t) {
        if (mGlobalSettingInfo == null) {
            return "";
        }
        return mGlobalSettingInfo.tcDetailUrl + "?TID=" + t.TID + "&UID=" + Util.getCurrentUser().getUserId();
    }
}
