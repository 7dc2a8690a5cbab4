/*
 * Shows the static page for the WeChat official account from its layout, assigning titleText and
 * then calling setupTopBar.
 */
package cn.teldenix.go.view.my;

import android.os.Bundle;

import butterknife.ButterKnife;

import cn.teldenix.go.R;
import cn.teldenix.go.view.GoBaseActivity;

public class CompanyWeChatActivity extends GoBaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_company_we_chat);

        ButterKnife.bind(this);
        titleText = "微信公众号";
        setupTopBar();
    }

}
