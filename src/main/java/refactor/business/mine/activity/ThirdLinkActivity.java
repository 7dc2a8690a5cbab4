package refactor.business.mine.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import cn.teldenix.go.R;

import com.umeng.socialize.UMShareAPI;

import refactor.business.mine.presenter.ThirdLinkPresenter;
import refactor.business.mine.view.ThirdLinkFragment;
import refactor.common.base.BaseFragmentActivity;

/**
 * 第三方账号绑定：hosts ThirdLinkFragment, whose WeChat/QQ rows link and unlink the accounts.
 */
public class ThirdLinkActivity extends BaseFragmentActivity<ThirdLinkFragment> {

    public static Intent createIntent(Context context) {
        return new Intent(context, ThirdLinkActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mTvTitle.setText(R.string.title_third_link);
        // The presenter registers itself on the fragment through setPresenter.
        new ThirdLinkPresenter(mFragment);
    }

    @Override
    protected ThirdLinkFragment createFragment() {
        return new ThirdLinkFragment();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The WeChat/QQ authorisation started by the fragment completes through UMShareAPI.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }
}
