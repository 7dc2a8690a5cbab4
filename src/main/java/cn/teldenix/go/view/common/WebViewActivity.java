package cn.teldenix.go.view.common;

import android.content.Context;
import android.content.Intent;

import refactor.common.webview.CommonWebViewActivity;

/**
 * The web page screen under its older name: it opens the page in CommonWebViewActivity.
 */
public class WebViewActivity extends CommonWebViewActivity {

    public static Intent newIntent(Context context, String url) {
        return createIntent(context, "", url);
    }
}
