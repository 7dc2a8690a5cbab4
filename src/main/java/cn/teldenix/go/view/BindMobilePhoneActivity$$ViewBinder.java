/*
 * Binds BindMobilePhoneActivity's two edit texts and two buttons by view id, on top of the base
 * activity binding. It also routes the buttons' clicks, through debouncing listeners, to
 * sendVerificationCode and bindPhoneNumber. bind returns an InnerUnbinder whose constructor does
 * every lookup, and its unbind reverses that work by clearing the four fields and removing both
 * listeners.
 */
package cn.teldenix.go.view;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import cn.teldenix.go.R;

public class BindMobilePhoneActivity$$ViewBinder<T extends BindMobilePhoneActivity> extends GoBaseActivity$$ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends BindMobilePhoneActivity> extends GoBaseActivity$$ViewBinder.InnerUnbinder<T> {
    /**
     * Each button view is kept here so unbind can detach its click listener.
     */
    private View view2131689685;

    private View view2131689687;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      super(target, finder, source);

      target.mobilePhoneEditText = finder.findRequiredViewAsType(source, R.id.et_mobile_phone, "field 'mobilePhoneEditText'", EditText.class);
      target.verifyCodeEditText = finder.findRequiredViewAsType(source, R.id.et_verify_code, "field 'verifyCodeEditText'", EditText.class);
      View view;
      // findRequiredView fails when the id is absent from source, and the text names the field and
      // method for that failure message.
      view = finder.findRequiredView(source, R.id.btn_get_verification_code, "field 'verificationButton' and method 'sendVerificationCode'");
      target.verificationButton = finder.castView(view, R.id.btn_get_verification_code, "field 'verificationButton'");
      view2131689685 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.sendVerificationCode();
        }
      });
      view = finder.findRequiredView(source, R.id.btn_bind, "field 'bindButton' and method 'bindPhoneNumber'");
      target.bindButton = finder.castView(view, R.id.btn_bind, "field 'bindButton'");
      view2131689687 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.bindPhoneNumber();
        }
      });
    }

    @Override public void unbind() {
      // The target is read into a local before super.unbind, so the fields below are cleared on
      // the same target whatever the base unbind does with this.target.
      T target = this.target;
      super.unbind();
      target.mobilePhoneEditText = null;
      target.verifyCodeEditText = null;
      target.verificationButton = null;
      target.bindButton = null;

      // Removing the listeners drops the anonymous classes' references to the target, so the views
      // no longer call into the activity.
      view2131689685.setOnClickListener(null);
      view2131689685 = null;
      view2131689687.setOnClickListener(null);
      view2131689687 = null;
    }
  }
}
