/*
 * Wires SignatureActivity's views: bind builds an InnerUnbinder, whose constructor lets the base
 * binder run first, then fills the signature EditText field and routes clicks on the top action
 * view to saveSignature. unbind works in the same order: the base unbinds first, then the field is
 * cleared, the listener is detached and the kept view reference is dropped.
 */
package cn.teldenix.go.view.my;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import cn.teldenix.go.R;
import cn.teldenix.go.view.GoBaseActivity$$ViewBinder;

public class SignatureActivity$$ViewBinder<T extends SignatureActivity> extends GoBaseActivity$$ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends SignatureActivity> extends GoBaseActivity$$ViewBinder.InnerUnbinder<T> {
    /**
     * Kept so unbind can remove the click listener from the same view it was set on.
     */
    private View view2131690200;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      super(target, finder, source);
      target.signatureEditText = finder.findRequiredViewAsType(source, R.id.et_signature, "field 'signatureEditText'", EditText.class);
      View view;
      view = finder.findRequiredView(source, R.id.top_action_tv, "method 'saveSignature'");
      view2131690200 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override public void doClick(View view) {
          target.saveSignature();
        }
      });
    }

    @Override public void unbind() {
      T target = this.target;

      super.unbind();

      target.signatureEditText = null;

      view2131690200.setOnClickListener(null);
      view2131690200 = null;
    }
  }
}
