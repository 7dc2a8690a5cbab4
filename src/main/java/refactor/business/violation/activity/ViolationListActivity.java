/*
 * Opens the violation list screen for a QueryInfo passed in its intent. createIntent stores the
 * info under KEY_QUERY_INFO, and onCreate reads it back, sets the title and attaches a
 * ViolationListPresenter to the fragment.
 */
package refactor.business.violation.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import refactor.business.violation.model.bean.QueryInfo;
import refactor.business.violation.presenter.ViolationListPresenter;
import refactor.business.violation.view.ViolationListFragment;
import refactor.common.base.BaseFragmentActivity;

/**
 * 违法列表界面
 */

public class ViolationListActivity extends BaseFragmentActivity<ViolationListFragment> {

    public static final String KEY_QUERY_INFO = "key_query_info";
    private QueryInfo mQueryInfo;

    public static Intent createIntent(Context context, QueryInfo info) {
        Intent intent = new Intent(context, ViolationListActivity.class);
        intent.putExtra(KEY_QUERY_INFO, info);
        return intent;
    }

    @Override
    protected ViolationListFragment createFragment() {
        return new ViolationListFragment();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // With no QueryInfo in the intent, the title stays unset and no presenter is attached to
        // the fragment.
        mQueryInfo = (QueryInfo) getIntent().getSerializableExtra(KEY_QUERY_INFO);
        if (mQueryInfo != null) {
            mTvTitle.setText(mQueryInfo.title);
            // The presenter registers itself with the fragment through setPresenter in its
            // constructor, so the instance is not kept here.
            new ViolationListPresenter(mFragment, mQueryInfo);
        }

    }
}
