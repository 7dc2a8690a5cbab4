/*
 * Binds ForgetPasswordActivity's three text fields, agreement checkbox and two buttons through a
 * ButterKnife Finder. Clicks on the verification button, reset button and agreement link are
 * routed to getVerificationCode, resetPassword and viewUserService. The base GoBaseActivity binder
 * runs first in the constructor and first again in unbind; after that, each field is set to null
 * and each of the three listeners is detached. The agreement link gets a listener only, with no
 * field on the activity.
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

public class ForgetPasswordActivity$$ViewBinder<T extends ForgetPasswordActivity> extends GoBaseActivity$$ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    return new ForgetPasswordActivity$$ViewBinder.InnerUnbinder<T>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends ForgetPasswordActivity> extends GoBaseActivity$$ViewBinder.InnerUnbinder<T> {
    /**
     * Verification-code button, kept for the field cast and so unbind can detach its listener.
     */
    private View view2131689685;

    /**
     * Reset button; its field on the activity is named loginButton.
     */
    private View view2131689774;

    /**
     * Agreement link, held only so unbind can detach its listener.
     */
    private View view2131689776;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      super(target, finder, source);

      target.mobilePhoneEditText = finder.findRequiredViewAsType(source, R.id.et_mobile_phone, "field 'mobilePhoneEditText'", EditText.class);
      target.verificationCodeEditText = finder.findRequiredViewAsType(source, R.id.et_verification_code, "field 'verificationCodeEditText'", EditText.class);
      target.passwordEditText = finder.findRequiredViewAsType(source, R.id.et_password, "field 'passwordEditText'", EditText.class);
      // findRequiredView throws, using the given description, if the id is absent from the layout.
      // A layout that drops this button therefore fails at bind time rather than on click.
      view2131689685 = finder.findRequiredView(source, R.id.btn_get_verification_code, "field 'verificationButton' and method 'getVerificationCode'");
      target.verificationButton = finder.castView(view2131689685, R.id.btn_get_verification_code, "field 'verificationButton'");
      view2131689685.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.getVerificationCode();
        }
      });
      view2131689774 = finder.findRequiredView(source, R.id.btn_reset_password, "field 'loginButton' and method 'resetPassword'");
      target.loginButton = finder.castView(view2131689774, R.id.btn_reset_password, "field 'loginButton'");
      view2131689774.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.resetPassword();
        }
      });
      // The view under imageview_check must be a CheckBox, or findRequiredViewAsType fails while
      // binding.
      target.agreeCheck = finder.findRequiredViewAsType(source, R.id.imageview_check, "field 'agreeCheck'", CheckBox.class);
      view2131689776 = finder.findRequiredView(source, R.id.tv_agreement_notice_link, "method 'viewUserService'");
      view2131689776.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.viewUserService();
        }
      });
    }

    @Override
    public void unbind() {
      // The target is captured before super.unbind, so the fields below can still be cleared on
      // it.
      T target = this.target;
      super.unbind();
      target.mobilePhoneEditText = null;
      target.verificationCodeEditText = null;
      target.passwordEditText = null;
      target.verificationButton = null;
      target.loginButton = null;
      target.agreeCheck = null;

      view2131689685.setOnClickListener(null);
      view2131689685 = null;
      view2131689774.setOnClickListener(null);
      view2131689774 = null;
      view2131689776.setOnClickListener(null);
      view2131689776 = null;
    }
  }
}
