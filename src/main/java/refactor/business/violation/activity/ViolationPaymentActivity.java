package refactor.business.violation.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import refactor.business.violation.view.ViolationPaymentFragment;
import refactor.common.base.BaseFragmentActivity;

/**
 * 违章缴费: the menu of ways to pay a fine (licence number, plate, decision number, a bound car).
 */
public class ViolationPaymentActivity extends BaseFragmentActivity<ViolationPaymentFragment> {

    public static Intent createIntent(Context context) {
        return new Intent(context, ViolationPaymentActivity.class);
    }

    @Override
    protected ViolationPaymentFragment createFragment() {
        return new ViolationPaymentFragment();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mTvTitle.setText("违章缴费");
    }
}
