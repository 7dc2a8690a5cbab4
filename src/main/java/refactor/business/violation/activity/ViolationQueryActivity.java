/*
 * Opens the violation query screen in one of several modes, chosen by an int in the intent.
 * initData reads the mode, createFragment passes it to the fragment as the QUERY_TYPE argument,
 * and onCreate picks the title and attaches a ViolationQueryPresenter. createFragment reads
 * queryType, so the fragment only gets the real mode if initData has run first.
 */
package refactor.business.violation.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import cn.teldenix.go.R;

import refactor.business.violation.presenter.ViolationQueryPresenter;
import refactor.business.violation.view.ViolationQueryFragment;
import refactor.common.base.BaseFragmentActivity;

/**
 * 违法查询界面
 */

public class ViolationQueryActivity extends BaseFragmentActivity<ViolationQueryFragment> {

    private int queryType;

    public static Intent createIntent(Context context, int quertType) {
        Intent intent = new Intent(context, ViolationQueryActivity.class);
        intent.putExtra("QUERY_TYPE", quertType);
        return intent;
    }

    @Override
    protected ViolationQueryFragment createFragment() {
        ViolationQueryFragment fragment = new ViolationQueryFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("QUERY_TYPE", queryType);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void initData() {
        super.initData();
        // The mode falls back to 1 both when there is no intent and when the extra is absent.
        queryType = 1;
        if (getIntent() != null) {
            queryType = getIntent().getIntExtra("QUERY_TYPE", 1);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Modes 1 and 2 take their titles from string resources and mode 3 uses a literal. Any
        // other value, such as 0, falls to the default title.
        switch (queryType) {
            case 1:
                mTvTitle.setText(R.string.violation_by_jszh);
                break;
            case 2:
                mTvTitle.setText(R.string.violation_by_cph);
                break;
            case 3:
                mTvTitle.setText("按决定书编号缴款");
                break;
            default:
                mTvTitle.setText("按驾驶证号缴款");
                break;
        }

        // The presenter registers itself with the fragment in its constructor.
        new ViolationQueryPresenter(mFragment);
    }
}
