/*
 * Hosts a payment page in a WebView, loaded from the jkurl intent extra, and reports completion
 * for the jdsbh extra. Tapping the action text calls the presenter's doFinishPay. When a
 * VioLationDoFinishPayEvent arrives on the EventBus, the WebView is destroyed and the activity
 * closes. The back key walks the WebView history before leaving the screen.
 */
package cn.teldenix.go.view;

import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.teldenix.go.R;
import cn.teldenix.go.event.VioLationDoFinishPayEvent;
import cn.teldenix.go.presenter.HandleViolationPresenter;
import cn.teldenix.go.presenter.IHandleViolationPresenter;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class ViolationPaymentActivity extends GoBaseActivity {
    @BindView(R.id.webview_payment)
    WebView paymentWebView;

    @BindView(R.id.top_action_tv)
    TextView textRight;
    private IHandleViolationPresenter handleViolationPresenter;
    private String jdsbh;

    private static final String TAG = ViolationPaymentActivity.class.getSimpleName();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_violation_payment);
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);

        // The action label is set and textRight is made visible so the finish action can be
        // tapped.
        actionText = "完成";
        handleViolationPresenter = new HandleViolationPresenter();
        String jkUrl = getIntent().getStringExtra("jkurl");
        jdsbh = getIntent().getStringExtra("jdsbh");
        textRight.setVisibility(View.VISIBLE);
        // JavaScript is enabled, and a plain WebViewClient keeps link navigation inside this
        // WebView instead of handing it to a browser.
        paymentWebView.getSettings().setJavaScriptEnabled(true);
        paymentWebView.setWebViewClient(new WebViewClient());
        // 允许页面按兼容模式混合加载http与https内容
        if (Build.VERSION.SDK_INT >= 21) {//项目最低版本有可能小于21，暂时这么处理
            paymentWebView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        paymentWebView.loadUrl(jkUrl);
    }

    @OnClick(R.id.top_cancel_tv)
    @Override
    public void cancel() {
        paymentWebView.destroy();
        finish();
    }

    @OnClick(R.id.top_action_tv)
    public void dofinish() {
        // Only sends the request; closing waits for the event handled in OnDoFinishPay.
        handleViolationPresenter.doFinishPay(jdsbh);
    }

    /**
     * No thread mode is given, so EventBus calls this on the thread that posted the event.
     */
    @Subscribe
    public void OnDoFinishPay(VioLationDoFinishPayEvent event) {
        paymentWebView.destroy();
        finish();
    }

    @Override
    protected void onDestroy() {
        // Destroys the WebView and drops the reference before unregistering from the EventBus.
        if (paymentWebView != null) {
            paymentWebView.destroy();
            paymentWebView = null;
        }
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // Back goes to the previous page in the WebView when there is one; otherwise the WebView
        // is destroyed and the activity closes.
        if (paymentWebView != null && paymentWebView.canGoBack()) {
            paymentWebView.goBack();
        } else {
            paymentWebView.destroy();
            finish();
        }
    }
}
