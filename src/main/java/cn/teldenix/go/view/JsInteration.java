/*
 * Exposes methods to JavaScript running in a WebView. Each @JavascriptInterface method can be
 * called from page script once an instance is registered with the WebView. Every method shows a
 * long toast through the application context. handleViolation and all also start
 * QueryAndHandleViolation or AllApplicationActivity through the context given to the constructor.
 */
package cn.teldenix.go.view;

import android.content.Context;
import android.content.Intent;
import android.webkit.JavascriptInterface;
import android.widget.Toast;

import cn.teldenix.go.GoApplication;
import cn.teldenix.go.view.service.QueryAndHandleViolation;

public class JsInteration {

    /**
     * This is the context used for startActivity; the toasts use GoApplication.getContext()
     * instead.
     */
    private Context context;

    public JsInteration(Context context) {
        this.context = context;
    }

    /**
     * Page script calls bridge methods like this on a WebView background thread, not on the main
     * thread.
     */
    @JavascriptInterface
    public void handleViolation() {
        Toast.makeText(GoApplication.getContext(), "xxxxxx clicked", Toast.LENGTH_LONG).show();
        Intent intent = new Intent(context, QueryAndHandleViolation.class);
        context.startActivity(intent);
    }

    @JavascriptInterface
    public void payForViolation() {
        Toast.makeText(GoApplication.getContext(), "yyyyyy clicked", Toast.LENGTH_LONG).show();
    }

    @JavascriptInterface
    public void queryForDrivingLicense() {
        Toast.makeText(GoApplication.getContext(), "xxxxxx clicked", Toast.LENGTH_LONG).show();
    }

    @JavascriptInterface
    public void realTimeRoadCondition() {
        Toast.makeText(GoApplication.getContext(), "yyyyyy clicked", Toast.LENGTH_LONG).show();
    }

    @JavascriptInterface
    public void handleAccident() {
        Toast.makeText(GoApplication.getContext(), "xxxxxx clicked", Toast.LENGTH_LONG).show();
    }

    @JavascriptInterface
    public void reportViolation() {
        Toast.makeText(GoApplication.getContext(), "yyyyyy clicked", Toast.LENGTH_LONG).show();
    }

    /**
     * Shows its toast and then opens AllApplicationActivity, the only method besides
     * handleViolation that starts an activity.
     */
    @JavascriptInterface
    public void all() {
        Toast.makeText(GoApplication.getContext(), "yyyyyy clicked", Toast.LENGTH_LONG).show();
        Intent intent = new Intent(context, AllApplicationActivity.class);
        context.startActivity(intent);
    }
}
