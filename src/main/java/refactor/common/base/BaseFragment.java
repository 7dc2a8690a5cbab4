package refactor.common.base;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.Toast;

import cn.teldenix.go.utils.Util;

/**
 * Base of the MVP fragments; T is the presenter type. The presenter hands itself over through
 * setPresenter; it is subscribed once the fragment's view exists and unsubscribed when the view
 * goes.
 */
public class BaseFragment<T extends IBasePresenter> extends Fragment implements IBaseView<T> {

    protected String TAG = getClass().getSimpleName();
    protected Activity mActivity;
    protected T mPresenter;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mActivity = (Activity) context;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (mPresenter != null) {
            mPresenter.subscribe();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // The host (MainActivity) asks the selected fragment first when back is pressed.
        if (mActivity instanceof BaseBackHandleInterface) {
            ((BaseBackHandleInterface) mActivity).setSelectedFragment(this);
        }
    }

    @Override
    public void onDestroyView() {
        if (mPresenter != null) {
            mPresenter.unsubscribe();
        }
        super.onDestroyView();
    }

    /**
     * @return true when the fragment handled back itself
     */
    public boolean onBackPressed() {
        return false;
    }

    @Override
    public void setPresenter(T presenter) {
        mPresenter = presenter;
    }

    @Override
    public void showProgress(String msg) {
        Util.showHUD(mActivity, msg);
    }

    @Override
    public void hideProgress() {
        Util.dismissHUD();
    }

    @Override
    public void showToast(String msg) {
        Toast.makeText(mActivity, msg, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showToast(int strId) {
        Toast.makeText(mActivity, strId, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void finish() {
        mActivity.finish();
    }
}
