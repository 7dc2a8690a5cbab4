/*
 * Screen for the user's maintenance orders: the base activity hosts the fragment made by
 * createFragment, and onCreate then sets the title and binds a new presenter to that fragment.
 */
package refactor.business.maintain.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import cn.teldenix.go.R;

import refactor.business.maintain.presenter.MyMaintainListPresenter;
import refactor.business.maintain.view.MyMaintainListFragment;
import refactor.common.base.BaseFragmentActivity;

/**
 * 我的保养订单界面
 */
public class MyMaintainListActivity extends BaseFragmentActivity<MyMaintainListFragment> {

    public static Intent createIntent(Activity activity) {
        return new Intent(activity, MyMaintainListActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // mFragment has to exist by now, since the presenter's constructor calls setPresenter on
        // it straight away.
        mTvTitle.setText(R.string.title_my_maintain);
        // The constructor hands itself to the fragment through setPresenter.
        new MyMaintainListPresenter(mFragment);
    }

    @Override
    protected MyMaintainListFragment createFragment() {
        return new MyMaintainListFragment();
    }
}
