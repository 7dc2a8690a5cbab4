/*
 * Wires CommonProblemActivity's fields and its feedback click handler to views found through a
 * ButterKnife Finder, and undoes that wiring on unbind. bind returns an InnerUnbinder. Its
 * constructor first lets the GoBaseActivity binder attach its own views, then looks up the problem
 * list, the feedback text and the feedback row. unbind runs the parent's unbind before clearing
 * these fields.
 */
package cn.teldenix.go.view.my;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import cn.teldenix.go.R;
import cn.teldenix.go.view.GoBaseActivity$$ViewBinder;

public class CommonProblemActivity$$ViewBinder<T extends CommonProblemActivity> extends GoBaseActivity$$ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    return new CommonProblemActivity$$ViewBinder.InnerUnbinder<T>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends CommonProblemActivity> extends GoBaseActivity$$ViewBinder.InnerUnbinder<T> {
    /**
     * Holds the feedback row so unbind can detach its click listener, and is null after unbind.
     */
    private View view2131689727;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      super(target, finder, source);

      target.commonProblemListRecyclerView = finder.findRequiredViewAsType(source, R.id.recyclerview_common_problem_list, "field 'commonProblemListRecyclerView'", RecyclerView.class);
      target.feedbackTextView = finder.findRequiredViewAsType(source, R.id.textview_feedback, "field 'feedbackTextView'", TextView.class);
      view2131689727 = finder.findRequiredView(source, R.id.linearlayout_feedback, "method 'goToFeedbackActivity'");
      // DebouncingOnClickListener filters out repeated clicks that arrive before the first one is
      // handled, so a quick double tap opens the feedback screen once.
      view2131689727.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.goToFeedbackActivity();
        }
      });
    }

    @Override
    public void unbind() {
      // The target is read into a local first, so its fields can still be cleared after
      // super.unbind() has run.
      T target = this.target;
      super.unbind();
      target.commonProblemListRecyclerView = null;
      target.feedbackTextView = null;

      view2131689727.setOnClickListener(null);
      view2131689727 = null;
    }
  }
}
