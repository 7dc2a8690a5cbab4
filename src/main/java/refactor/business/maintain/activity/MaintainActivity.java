/*
 * Hosts a MaintainFragment under the package title and wires it to a MaintainPresenter;
 * createIntent gives the intent that starts this screen.
 */
package refactor.business.maintain.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import cn.teldenix.go.R;

import refactor.business.maintain.presenter.MaintainPresenter;
import refactor.business.maintain.view.MaintainFragment;
import refactor.common.base.BaseFragmentActivity;

public class MaintainActivity extends BaseFragmentActivity<MaintainFragment> {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mTvTitle.setText(R.string.title_package);
        // The presenter sets itself on the fragment in its constructor, so no reference needs
        // keeping, but mFragment must already exist here.
        new MaintainPresenter(mFragment);
    }

    public static Intent createIntent(Context context) {
        Intent intent = new Intent(context, MaintainActivity.class);
        return intent;
    }

    @Override
    protected MaintainFragment createFragment() {
        return new MaintainFragment();
    }
}
