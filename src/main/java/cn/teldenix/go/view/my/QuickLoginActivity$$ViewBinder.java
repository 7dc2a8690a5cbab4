/*
 * Attaches QuickLoginActivity's input fields, buttons and agreement checkbox from its layout, on
 * top of what the base activity binder attaches, and undoes that on unbind. bind() builds an
 * InnerUnbinder; its constructor looks up each required view by id, stores it on the target, and
 * hooks debouncing click listeners that call the target's methods. Views that carry a listener are
 * also kept in this unbinder's own fields, so unbind() can detach the listeners after nulling the
 * target's view fields.
 */
package cn.teldenix.go.view.my;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import cn.teldenix.go.R;
import cn.teldenix.go.view.GoBaseActivity$$ViewBinder;

/**
 * Binder for QuickLoginActivity that adds its own views to the ones the base activity binder
 * handles.
 */
public class QuickLoginActivity$$ViewBinder<T extends QuickLoginActivity> extends GoBaseActivity$$ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  /**
   * Holds the bound target plus the three views that got click listeners; created by bind() and
   * later released through unbind().
   */
  protected static class InnerUnbinder<T extends QuickLoginActivity> extends GoBaseActivity$$ViewBinder.InnerUnbinder<T> {
    private View view2131689685;

    private View view2131689844;

    private View view2131689776;

    /**
     * super() runs first so the base activity's views are bound before this screen's own fields
     * and listeners.
     */
    protected InnerUnbinder(final T target, Finder finder, Object source) {
      super(target, finder, source);

      target.mobilePhoneEditText = finder.findRequiredViewAsType(source, R.id.et_mobile_phone, "field 'mobilePhoneEditText'", EditText.class);
      target.verifyCodeEditText = finder.findRequiredViewAsType(source, R.id.et_verify_code, "field 'verifyCodeEditText'", EditText.class);
      // One lookup serves both the field and the click method; the description string names both
      // in the error raised when the id is missing from the layout.
      View view = finder.findRequiredView(source, R.id.btn_get_verification_code, "field 'verificationButton' and method 'getVerificationCode'");
      target.verificationButton = finder.castView(view, R.id.btn_get_verification_code, "field 'verificationButton'");
      view2131689685 = view;
      // The debouncing listener drops a repeat click that arrives before its reset, so a fast
      // double tap calls getVerificationCode() only once.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.getVerificationCode();
        }
      });
      view = finder.findRequiredView(source, R.id.btn_login, "field 'loginButton' and method 'login'");
      target.loginButton = finder.castView(view, R.id.btn_login, "field 'loginButton'");
      view2131689844 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.login();
        }
      });
      target.agreeCheck = finder.findRequiredViewAsType(source, R.id.imageview_check, "field 'agreeCheck'", CheckBox.class);
      // This view backs only a click method and no field, so view2131689776 is the only reference
      // kept to it.
      view = finder.findRequiredView(source, R.id.tv_agreement_notice_link, "method 'viewUserService'");
      view2131689776 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.viewUserService();
        }
      });
    }

    /**
     * The target is read into a local before super.unbind(), so the fields below are cleared on it
     * whatever the base unbind does with this.target.
     */
    @Override public void unbind() {
      T target = this.target;
      super.unbind();

      target.mobilePhoneEditText = null;
      target.verifyCodeEditText = null;
      target.verificationButton = null;
      target.loginButton = null;
      target.agreeCheck = null;

      // Listeners capture the target, so each one is detached here to stop the views from keeping
      // the activity reachable.
      view2131689685.setOnClickListener(null);
      view2131689685 = null;
      view2131689844.setOnClickListener(null);
      view2131689844 = null;
      view2131689776.setOnClickListener(null);
      view2131689776 = null;
    }
  }
}
