/*
 * Shows a menu of four rows, and tapping one starts another screen. Three rows open
 * ViolationQueryActivity with 1, 2 or 3, and the fourth opens MyCarListActivity with true.
 * ButterKnife.bind in initView connects the fields and click methods through
 * ViolationPaymentFragment$$ViewBinder.
 */
package refactor.business.violation.view;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.teldenix.go.R;
import cn.teldenix.go.view.service.MyCarListActivity;

import refactor.business.violation.activity.ViolationQueryActivity;
import refactor.business.violation.contract.ViolationPaymentContract;
import refactor.common.base.BaseFragment;

public class ViolationPaymentFragment extends BaseFragment<ViolationPaymentContract.Presenter> implements ViolationPaymentContract.View {

    /**
     * Package-private rather than private because the binder in the same package assigns them
     * directly.
     */
    @BindView(R.id.rl_jszh) RelativeLayout rlJszh;
    @BindView(R.id.rl_cph) RelativeLayout rlCph;
    @BindView(R.id.rl_jdsbh) RelativeLayout rlJdsbh;
    @BindView(R.id.rl_bdcl) RelativeLayout rlBdcl;


    private View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with a null parent, so layout_ attributes on the root element are not applied
        // and the view is not attached; the framework attaches the returned view.
        LinearLayout llViolationPayment = (LinearLayout) inflater.inflate(R.layout.fragment_violation_payment, null);
        // Must run before any bound field or click method is used, because it fills the four
        // fields and installs the listeners.
        ButterKnife.bind(this, llViolationPayment);
        return llViolationPayment;
    }


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = initView(inflater, container, savedInstanceState);

        return view;
    }


    @OnClick(R.id.rl_jszh)
    public void goJSZHActivity() {
        Intent intent = ViolationQueryActivity.createIntent(mActivity, 1);
        startActivity(intent);
    }

    @OnClick(R.id.rl_cph)
    public void goCPHActivity() {
        Intent intent = ViolationQueryActivity.createIntent(mActivity, 2);
        startActivity(intent);
    }

    @OnClick(R.id.rl_jdsbh)
    public void goJDSBHActivity() {
        Intent intent = ViolationQueryActivity.createIntent(mActivity, 3);
        startActivity(intent);
    }

    @OnClick(R.id.rl_bdcl)
    public void goBDCLActivity() {
        Intent intent = MyCarListActivity.newIntent(mActivity, true);
        startActivity(intent);
    }



    @Override
    public void onDestroy() {
        super.onDestroy();
    }

}
