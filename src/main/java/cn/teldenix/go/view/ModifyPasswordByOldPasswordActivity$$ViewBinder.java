/*
 * Connects the old-password activity's annotated fields to views from the layout, sends
 * confirm-button clicks to changePassword, and undoes all of it on unbind. bind returns an
 * InnerUnbinder whose constructor does the lookups after the parent binder has bound its own
 * views. unbind releases the parent's bindings first, then clears the three fields and detaches
 * the click listener.
 */
package cn.teldenix.go.view;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import cn.teldenix.go.R;

public class ModifyPasswordByOldPasswordActivity$$ViewBinder<T extends ModifyPasswordByOldPasswordActivity> extends GoBaseActivity$$ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends ModifyPasswordByOldPasswordActivity> extends GoBaseActivity$$ViewBinder.InnerUnbinder<T> {
    /**
     * Keeps the confirm button so unbind can still remove its click listener after the target's
     * confirmButton field has been set to null.
     */
    private View view2131689649;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      super(target, finder, source);

      View view;
      // The description names both the field and the click method so that a missing view can be
      // reported against them.
      view = finder.findRequiredView(source, R.id.btn_confirm, "field 'confirmButton' and method 'changePassword'");
      target.confirmButton = finder.castView(view, R.id.btn_confirm, "field 'confirmButton'");
      view2131689649 = view;
      // The debouncing listener ignores a second click that arrives while an earlier one is still
      // being handled, so rapid taps call changePassword once.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.changePassword();
        }
      });
      target.oldPasswordEditText = finder.findRequiredViewAsType(source, R.id.edittext_old_password, "field 'oldPasswordEditText'", EditText.class);
      target.newPasswordEditText = finder.findRequiredViewAsType(source, R.id.edittext_new_password, "field 'newPasswordEditText'", EditText.class);
    }

    @Override
    public void unbind() {
      // Target is copied to a local before super.unbind, so the fields below are still cleared
      // through it even if the parent resets this.target.
      T target = this.target;

      super.unbind();
      target.confirmButton = null;
      target.oldPasswordEditText = null;
      target.newPasswordEditText = null;

      view2131689649.setOnClickListener(null);
      view2131689649 = null;
    }
  }
}
