/*
 * Builds the in-app page screen from intent extras: createIntent packs the title, the URL and an
 * optional header map, and onCreate reads them back after wiring the top bar. The WebViewClient
 * keeps navigation inside the view, and the WebChromeClient moves the progress bar and, when no
 * title was given, updates the bar title. onDestroy releases the WebView.
 */
package refactor.common.webview;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.TextView;

import cn.teldenix.go.R;

import java.util.HashMap;

import refactor.common.base.BaseActivity;

/**
 * Shows a web page in the app, JavaScript on, links opening in the same view. An empty title
 * gives way to the page's own title. Request headers given to createIntent go with the first
 * load (e.g. "authtoken").
 */
public class CommonWebViewActivity extends BaseActivity {

    private static final String KEY_TITLE = "title";
    private static final String KEY_URL = "url";
    /**
     * The headers travel as a Serializable HashMap, which is why createIntent takes a HashMap
     * rather than a Map.
     */
    private static final String KEY_HEADERS = "headers";

    private WebView mWebView;
    private ProgressBar mProgressBar;
    private TextView mTvTitle;

    public static Intent createIntent(Context context, String title, String url) {
        Intent intent = new Intent(context, CommonWebViewActivity.class);
        intent.putExtra(KEY_TITLE, title);
        intent.putExtra(KEY_URL, url);
        return intent;
    }

    public static Intent createIntent(Context context, String title, String url, HashMap<String, String> headers) {
        // Built on the three-argument form, so both intents use the same title and URL keys.
        Intent intent = createIntent(context, title, url);
        intent.putExtra(KEY_HEADERS, headers);
        return intent;
    }

    /**
     * Covers the unchecked cast of the serializable headers extra below.
     */
    @SuppressWarnings("unchecked")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_common_web_view);
        mWebView = (WebView) findViewById(R.id.webview_common);
        mProgressBar = (ProgressBar) findViewById(R.id.progressbar_web);
        mTvTitle = (TextView) findViewById(R.id.top_title_tv);
        findViewById(R.id.top_action_tv).setVisibility(View.GONE);
        findViewById(R.id.top_cancel_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // Final so the chrome client below can compare against it; both null and "" count as empty
        // there.
        final String title = getIntent().getStringExtra(KEY_TITLE);
        mTvTitle.setText(title);

        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.getSettings().setDomStorageEnabled(true);
        mWebView.setWebViewClient(new WebViewClient());
        mWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                mProgressBar.setProgress(newProgress);
                // The bar is shown for progress 0 to 99 and hidden at 100: 40 shows it at 40, 100
                // hides it.
                mProgressBar.setVisibility(newProgress < 100 ? View.VISIBLE : View.GONE);
            }

            @Override
            public void onReceivedTitle(WebView view, String pageTitle) {
                if (TextUtils.isEmpty(title)) {
                    mTvTitle.setText(pageTitle);
                }
            }
        });

        String url = getIntent().getStringExtra(KEY_URL);
        // Null when the intent came from the three-argument createIntent, which selects the plain
        // load below.
        HashMap<String, String> headers = (HashMap<String, String>) getIntent().getSerializableExtra(KEY_HEADERS);
        if (headers != null) {
            mWebView.loadUrl(url, headers);
        } else {
            mWebView.loadUrl(url);
        }
    }

    /**
     * Back steps through the page history first.
     */
    @Override
    public void onBackPressed() {
        if (mWebView.canGoBack()) {
            mWebView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        // Destroyed before super.onDestroy; the WebView must not be used after this call.
        mWebView.destroy();
        super.onDestroy();
    }
}
