/*
 * An about screen with three rows. ButterKnife wires their click handlers in onCreate. Each
 * handler starts another activity with an explicit intent and no extras, and this screen stays on
 * the back stack underneath.
 */
package cn.teldenix.go.view.my;

import android.content.Intent;
import android.os.Bundle;

import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.teldenix.go.R;
import cn.teldenix.go.view.GoBaseActivity;

/**
 * 关于界面
 */
public class AboutActivity extends GoBaseActivity {

    private static final String TAG = AboutActivity.class.getSimpleName();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about);
        // bind must follow setContentView, because it looks up the row views in the layout that
        // was just set.
        ButterKnife.bind(this);

        // The title field is assigned before setupTopBar runs, so that call sees this value.
        titleText = "关于";
        setupTopBar();
    }

    /**
     * 去往版本介绍界面
     */
    @OnClick(R.id.tv_version_introduction)
    public void goToPrivacyActivity() {
        // Nothing is finished here, so pressing back from the opened screen returns to this one.
        Intent intent = new Intent(this, VersionIntroductionActivity.class);
        startActivity(intent);
    }
    /**
     * 去往联系我们界面
     */
    @OnClick(R.id.tv_contact_us)
    public void goToContactUsActivity() {
        Intent intent = new Intent(this, ContactUsActivity.class);
        startActivity(intent);
    }
    /**
     * 去往公司微信界面
     */
    @OnClick(R.id.tv_help)
    public void goToHelpActivity() {
        Intent intent = new Intent(this, CompanyWeChatActivity.class);
        startActivity(intent);
    }
}
