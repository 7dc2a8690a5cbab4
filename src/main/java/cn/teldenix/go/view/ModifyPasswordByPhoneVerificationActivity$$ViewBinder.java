/*
 * Looks up the phone-verification activity's views by id, stores them in its fields, and wires
 * four clickable views to its methods. The confirm button calls changePassword, the get-code
 * button calls getVerificationCode, and both the toggle image button and the layout around it call
 * togglePassword. bind builds an InnerUnbinder, whose constructor first lets the parent binder do
 * its part. The four clicked views are kept in private fields so unbind can detach their listeners
 * after the target's fields are nulled.
 */
package cn.teldenix.go.view;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import cn.teldenix.go.R;

public class ModifyPasswordByPhoneVerificationActivity$$ViewBinder<T extends ModifyPasswordByPhoneVerificationActivity> extends GoBaseActivity$$ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends ModifyPasswordByPhoneVerificationActivity> extends GoBaseActivity$$ViewBinder.InnerUnbinder<T> {
    /**
     * Each of the four view fields holds one clicked view: view2131689649 the confirm button,
     * view2131689685 the get-code button, view2131689904 the toggle image button, view2131689903
     * the toggle layout.
     */
    private View view2131689649;

    private View view2131689903;

    private View view2131689685;

    private View view2131689904;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      super(target, finder, source);

      View view;
      target.verificationCodeEditText = finder.findRequiredViewAsType(source, R.id.edittext_verification_code, "field 'verificationCodeEditText'", EditText.class);
      target.newPasswordEditText = finder.findRequiredViewAsType(source, R.id.edittext_new_password, "field 'newPasswordEditText'", EditText.class);
      view = finder.findRequiredView(source, R.id.btn_confirm, "field 'confirmButton' and method 'changePassword'");
      target.confirmButton = finder.castView(view, R.id.btn_confirm, "field 'confirmButton'");
      view2131689649 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.changePassword();
        }
      });
      // The local view variable is reused for each clickable lookup, so its value is saved into
      // the matching field before the next lookup overwrites it.
      view = finder.findRequiredView(source, R.id.btn_get_verification_code, "field 'getVerificationCodeButton' and method 'getVerificationCode'");
      target.getVerificationCodeButton = finder.castView(view, R.id.btn_get_verification_code, "field 'getVerificationCodeButton'");
      view2131689685 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.getVerificationCode();
        }
      });
      target.phoneNumberTextView = finder.findRequiredViewAsType(source, R.id.textview_phone_number, "field 'phoneNumberTextView'", TextView.class);
      view = finder.findRequiredView(source, R.id.imagebutton_toggle_password, "field 'passwordToggleImageButton' and method 'togglePassword'");
      target.passwordToggleImageButton = finder.castView(view, R.id.imagebutton_toggle_password, "field 'passwordToggleImageButton'");
      view2131689904 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.togglePassword();
        }
      });
      // The layout around the toggle icon has no field; it is looked up only to attach a second
      // listener calling togglePassword, so a tap anywhere in that area toggles visibility.
      view = finder.findRequiredView(source, R.id.relativelayout_toggle_password, "method 'togglePassword'");
      view2131689903 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.togglePassword();
        }
      });
    }

    @Override
    public void unbind() {
      T target = this.target;

      // Parent bindings are released first, then this class's six fields, then the four listeners.
      super.unbind();
      target.verificationCodeEditText = null;
      target.newPasswordEditText = null;
      target.confirmButton = null;
      target.getVerificationCodeButton = null;
      target.phoneNumberTextView = null;
      target.passwordToggleImageButton = null;

      // Listeners are removed through the stored views rather than the target fields, because
      // those fields are already null at this point.
      view2131689649.setOnClickListener(null);
      view2131689649 = null;
      view2131689685.setOnClickListener(null);
      view2131689685 = null;
      view2131689904.setOnClickListener(null);
      view2131689904 = null;
      view2131689903.setOnClickListener(null);
      view2131689903 = null;
    }
  }
}
