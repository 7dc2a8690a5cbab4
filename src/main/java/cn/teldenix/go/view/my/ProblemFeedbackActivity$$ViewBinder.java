/*
 * Wires ProblemFeedbackActivity's two rows to its navigation methods through debounced listeners:
 * the feedback row calls goToFeedbackActivity and the my-feedback row calls
 * goToMyFeedbackActivity. No fields are bound. InnerUnbinder therefore keeps only the two views,
 * so that unbind can detach their listeners after the base binder's own unbinding.
 */
package cn.teldenix.go.view.my;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import cn.teldenix.go.R;
import cn.teldenix.go.view.GoBaseActivity$$ViewBinder;

// Generated code from Butter Knife. Do not modify!
public class ProblemFeedbackActivity$$ViewBinder<T extends ProblemFeedbackActivity> extends GoBaseActivity$$ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends ProblemFeedbackActivity> extends GoBaseActivity$$ViewBinder.InnerUnbinder<T> {
    private View view2131689992;

    private View view2131689994;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      super(target, finder, source);

      View view = finder.findRequiredView(source, R.id.relativelayout_feedback, "method 'goToFeedbackActivity'");
      view2131689992 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.goToFeedbackActivity();
        }
      });
      view = finder.findRequiredView(source, R.id.relativelayout_my_feedback, "method 'goToMyFeedbackActivity'");
      view2131689994 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.goToMyFeedbackActivity();
        }
      });
    }

    /**
     * target is never read here, since this activity has no bound fields to clear. A second call
     * would dereference the views already set to null, so unbind runs at most once.
     */
    @Override public void unbind() {
      super.unbind();

      view2131689992.setOnClickListener(null);
      view2131689992 = null;
      view2131689994.setOnClickListener(null);
      view2131689994 = null;
    }
  }
}
