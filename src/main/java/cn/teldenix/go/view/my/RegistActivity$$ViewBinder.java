/*
 * Attaches RegistActivity's phone, code and password fields, code and register buttons, and two
 * checkboxes from its layout, on top of the base activity binder. bind() returns an InnerUnbinder
 * whose constructor looks each view up by id, assigns it to the target, and hooks debouncing click
 * listeners that call getVerificationCode, regist and viewUserServiceAgreement. The three views
 * with listeners are kept in fields so unbind() can detach them after clearing the target's seven
 * view fields.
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
 * Binder for RegistActivity; the base binder covers the views shared with the base activity.
 */
public class RegistActivity$$ViewBinder<T extends RegistActivity> extends GoBaseActivity$$ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  /**
   * Keeps the target and the three clickable views from construction until unbind().
   */
  protected static class InnerUnbinder<T extends RegistActivity> extends GoBaseActivity$$ViewBinder.InnerUnbinder<T> {
    private View view2131689685;

    private View view2131690029;

    private View view2131689776;

    /**
     * super() binds the base activity's views before this screen's fields and listeners are set.
     */
    protected InnerUnbinder(final T target, Finder finder, Object source) {
      super(target, finder, source);

      target.mobilePhoneEditText = finder.findRequiredViewAsType(source, R.id.et_mobile_phone, "field 'mobilePhoneEditText'", EditText.class);
      target.verificationCodeEditText = finder.findRequiredViewAsType(source, R.id.et_verification_code, "field 'verificationCodeEditText'", EditText.class);
      target.passwordEditText = finder.findRequiredViewAsType(source, R.id.et_password, "field 'passwordEditText'", EditText.class);
      // A single lookup both fills the field and carries the click method; the description string
      // names both if the view is missing.
      View view = finder.findRequiredView(source, R.id.btn_get_verification_code, "field 'verificationButton' and method 'getVerificationCode'");
      target.verificationButton = finder.castView(view, R.id.btn_get_verification_code, "field 'verificationButton'");
      view2131689685 = view;
      // Debouncing ignores a repeated click that comes before the listener resets, so one tap
      // sends at most one code request.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.getVerificationCode();
        }
      });
      target.agreeCheck = finder.findRequiredViewAsType(source, R.id.imageview_check, "field 'agreeCheck'", CheckBox.class);
      // The register button is both a field, so the activity can enable or disable it, and a click
      // source for regist().
      view = finder.findRequiredView(source, R.id.btn_regist, "field 'registButton' and method 'regist'");
      target.registButton = finder.castView(view, R.id.btn_regist, "field 'registButton'");
      view2131690029 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.regist();
        }
      });
      // Only a field is bound here; RegistActivity installs its own checked-change listener on
      // this checkbox.
      target.checkBox = finder.findRequiredViewAsType(source, R.id.show_sec, "field 'checkBox'", CheckBox.class);
      // A click-only view with no field, reachable afterwards only through view2131689776.
      view = finder.findRequiredView(source, R.id.tv_agreement_notice_link, "method 'viewUserServiceAgreement'");
      view2131689776 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.viewUserServiceAgreement();
        }
      });
    }

    /**
     * The target is captured before super.unbind() so its fields can still be cleared below.
     */
    @Override public void unbind() {
      T target = this.target;
      super.unbind();

      target.mobilePhoneEditText = null;
      target.verificationCodeEditText = null;
      target.passwordEditText = null;
      target.verificationButton = null;
      target.agreeCheck = null;
      target.registButton = null;
      target.checkBox = null;

      // Each listener holds the target, so it is detached before the view reference is dropped.
      view2131689685.setOnClickListener(null);
      view2131689685 = null;
      view2131690029.setOnClickListener(null);
      view2131690029 = null;
      view2131689776.setOnClickListener(null);
      view2131689776 = null;
    }
  }
}
