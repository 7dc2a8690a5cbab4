/*
 * Binds GoUserServiceAgreementActivity's webView field to its required view after the superclass
 * binding, and nulls it in unbind() after the superclass has released its part. A missing view, or
 * one that is not a WebView, makes the lookup fail during binding.
 */
package cn.teldenix.go.view;

import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import cn.teldenix.go.R;

public class GoUserServiceAgreementActivity$$ViewBinder<T extends GoUserServiceAgreementActivity> extends GoBaseActivity$$ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends GoUserServiceAgreementActivity> extends GoBaseActivity$$ViewBinder.InnerUnbinder<T> {
    protected InnerUnbinder(T target, Finder finder, Object source) {
      super(target, finder, source);

      target.webView = finder.findRequiredViewAsType(source, R.id.webview_user_service_agreement, "field 'webView'", WebView.class);
    }

    @Override public void unbind() {
      T target = this.target;

      super.unbind();

      target.webView = null;
    }
  }
}
