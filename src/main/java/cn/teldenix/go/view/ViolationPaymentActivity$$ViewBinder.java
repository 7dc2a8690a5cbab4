/*
 * Binds the payment WebView, the right-hand action text and two click handlers onto a
 * ViolationPaymentActivity, extending the base binder; unbind clears them again. The action text
 * is both a field and the dofinish click source, so its view is fetched once and cast. Each
 * clickable view is kept so unbind can remove its listener.
 */
package cn.teldenix.go.view;

import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import cn.teldenix.go.R;

public class ViolationPaymentActivity$$ViewBinder<T extends ViolationPaymentActivity> extends GoBaseActivity$$ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, final T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends ViolationPaymentActivity> extends GoBaseActivity$$ViewBinder.InnerUnbinder<T> {
    private View textRightView;
    private View cancelView;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      super(target, finder, source);

      target.paymentWebView = finder.findRequiredViewAsType(source, R.id.webview_payment, "field 'paymentWebView'", WebView.class);
      View view;
      view = finder.findRequiredView(source, R.id.top_action_tv, "field 'textRight' and method 'dofinish'");
      target.textRight = finder.castView(view, R.id.top_action_tv, "field 'textRight'");
      textRightView = view;
      // The debouncing listener collapses rapid repeated taps, so one double tap does not send
      // dofinish twice.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.dofinish();
        }
      });
      view = finder.findRequiredView(source, R.id.top_cancel_tv, "method 'cancel'");
      cancelView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.cancel();
        }
      });
    }

    @Override
    public void unbind() {
      T target = this.target;

      super.unbind();

      target.paymentWebView = null;
      target.textRight = null;

      // Removing the listeners drops the anonymous classes' hold on target before the references
      // are nulled.
      textRightView.setOnClickListener(null);
      textRightView = null;
      cancelView.setOnClickListener(null);
      cancelView = null;
    }
  }
}
