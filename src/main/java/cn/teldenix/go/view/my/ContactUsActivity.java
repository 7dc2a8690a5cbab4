package cn.teldenix.go.view.my;

import android.os.Bundle;

import cn.teldenix.go.R;
import cn.teldenix.go.view.GoBaseActivity;

/**
 * 联系我们：a static page under the top bar, opened from AboutActivity.
 */
public class ContactUsActivity extends GoBaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_contact_us);
        titleText = getString(R.string.contact_us_title);
        setupTopBar();
    }
}
