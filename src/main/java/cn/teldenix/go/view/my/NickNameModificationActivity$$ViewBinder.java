/*
 * Wires NickNameModificationActivity's nickname field and two click targets. Through debounced
 * listeners, the top action view calls updateNickName and the delete button calls cleanText.
 * InnerUnbinder's constructor assigns nickNameEditText and keeps both clicked views. unbind clears
 * the field, detaches both listeners and drops the views, after the base binder has unbound its
 * own part, so it must run at most once.
 */
package cn.teldenix.go.view.my;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import cn.teldenix.go.R;
import cn.teldenix.go.view.GoBaseActivity$$ViewBinder;

// Generated code from Butter Knife. Do not modify!
public class NickNameModificationActivity$$ViewBinder<T extends NickNameModificationActivity> extends GoBaseActivity$$ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends NickNameModificationActivity> extends GoBaseActivity$$ViewBinder.InnerUnbinder<T> {
    private View view2131690200;

    private View view2131689990;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      super(target, finder, source);

      target.nickNameEditText = finder.findRequiredViewAsType(source, R.id.et_nick_name, "field 'nickNameEditText'", EditText.class);
      View view = finder.findRequiredView(source, R.id.top_action_tv, "method 'updateNickName'");
      view2131690200 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.updateNickName();
        }
      });
      view = finder.findRequiredView(source, R.id.imagebutton_delete, "method 'cleanText'");
      view2131689990 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.cleanText();
        }
      });
    }

    @Override public void unbind() {
      // The target is captured before super.unbind() so that nickNameEditText can still be nulled
      // afterwards.
      T target = this.target;
      super.unbind();

      target.nickNameEditText = null;

      view2131690200.setOnClickListener(null);
      view2131690200 = null;
      view2131689990.setOnClickListener(null);
      view2131689990 = null;
    }
  }
}
