/*
 * Displays the user service agreement from an HTML file bundled in the app's assets, inside a
 * bound WebView. onCreate sets the layout and binds the view before configuring and loading it.
 */
package cn.teldenix.go.view;

import android.os.Build;
import android.os.Bundle;
import android.webkit.WebSettings;
import android.webkit.WebView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.teldenix.go.R;

public class GoUserServiceAgreementActivity extends GoBaseActivity {
    @BindView(R.id.webview_user_service_agreement)
    WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_go_user_service);
        ButterKnife.bind(this);

        // setMixedContentMode exists only from API 21, so older devices skip it.
        if (android.os.Build.VERSION.SDK_INT >= 21) {
            webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }
        webView.loadUrl("file:///android_asset/go_service_agreement.html");
    }

    @Override
    protected void onDestroy() {
        // Only defers to the superclass.
        super.onDestroy();
    }
}
