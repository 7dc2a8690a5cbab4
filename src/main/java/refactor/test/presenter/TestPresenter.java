/*
 * Loads the GoService entries for the current city and keeps them in one list shared with the
 * view. subscribe shows the loading state, marks a reload and starts the request. getNetGoService
 * wraps the view-model call in a subscriber and adds it to the inherited subscription set. On
 * success the subscriber clears the old rows if a reload is pending, appends the new ones and
 * chooses between the list and empty states. On failure it shows the error state.
 */
package refactor.test.presenter;

import cn.teldenix.go.GoApplication;
import cn.teldenix.go.model.entitiy.GoService;
import cn.teldenix.go.viewmodel.GoServiceViewModel;

import java.util.ArrayList;
import java.util.List;

import refactor.common.base.BasePresenter;
import refactor.net.NetBaseSubscriber;
import refactor.net.NetBaseSubscription;
import refactor.test.contract.TestContract;

public class TestPresenter extends BasePresenter implements TestContract.Presenter {

    private static final int ROWS = 20;
    /**
     * Single list instance handed out by getGoService and held by the view's adapter, so it is
     * cleared and refilled in place rather than reassigned.
     */
    private List<GoService> mWordList = new ArrayList<>();
    private boolean mReload;
    private TestContract.View mView;
    private GoServiceViewModel goServiceViewModel;

    public TestPresenter(TestContract.View mView) {
        this.mView = mView;
        goServiceViewModel = new GoServiceViewModel();
        // Registers itself as the view's presenter before any request is made.
        mView.setPresenter(this);
    }

    @Override
    public void subscribe() {//首次加载
        super.subscribe();
        mView.showLoading();
        // Flagging a reload makes each subscribe a full reload; onSuccess clears the list when the
        // response arrives and otherwise only appends, so without this a refresh would duplicate every row.
        mReload = true;
        getNetGoService();
    }

    //网络请求
    @Override
    public void getNetGoService() {
        // The city adcode is read when the call is made, so a refresh after the current city
        // changes fetches the new city's services.
        mSubscriptions.add(NetBaseSubscription.subscription(goServiceViewModel.getGoService(GoApplication.currentCity.getCityValue().getCityAdcode()),
                new NetBaseSubscriber<List<GoService>>() {
                    @Override
                    public void onSuccess(List<GoService> response) {
                        super.onSuccess(response);
                        // Clearing here rather than when the request starts keeps the old rows on
                        // screen until the new response arrives.
                        if (mReload) {
                            mWordList.clear();
                            mReload = false;
                        }
                        // Example: on a reload that returns an empty list, the rows are cleared
                        // and showEmpty runs; without a reload, an empty response with 20 rows
                        // already loaded still calls showList(false).
                        if (response != null && !response.isEmpty()) {
                            mWordList.addAll(response);
                            mView.showList(false);
                        } else{
                            if(mWordList.isEmpty()){
                                mView.showEmpty();
                            }else{
                                mView.showList(false);
                            }
                        }
                    }

                    @Override
                    public void onFail(String message) {
                        super.onFail(message);
                        // mReload is not reset on failure, so the next successful response still
                        // clears the list before appending.
                        mView.showError();
                    }
                }));
    }



    @Override
    public List<GoService> getGoService() {
        // Returns the live list, not a copy; the adapter reads it directly.
        return mWordList;
    }
}
