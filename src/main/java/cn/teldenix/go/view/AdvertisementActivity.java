/*
 * Loads one page into the shared web-view layout, with JavaScript enabled and link navigation kept
 * inside the view.
 */
package cn.teldenix.go.view;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import cn.teldenix.go.R;

/**
 * An advertisement's page (the "jumpUrl" extra) in a web view under the top bar.
 */
public class AdvertisementActivity extends GoBaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_common_web_view);
        // The layout's progress bar is hidden for good, since nothing here updates it.
        findViewById(R.id.progressbar_web).setVisibility(View.GONE);
        WebView webView = (WebView) findViewById(R.id.webview_common);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl(getIntent().getStringExtra("jumpUrl"));
    }
}
