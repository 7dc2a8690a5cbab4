/*
 * Binds MyFeedbackActivity's feedback list and empty-state layout by resource id, on top of the
 * base activity's bindings. bind returns an InnerUnbinder whose constructor looks up both views,
 * failing if either is missing or of the wrong type. Its unbind releases the base bindings first,
 * then nulls both fields.
 */
package cn.teldenix.go.view.my;

import android.support.v7.widget.RecyclerView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import cn.teldenix.go.R;
import cn.teldenix.go.view.GoBaseActivity$$ViewBinder;

public class MyFeedbackActivity$$ViewBinder<T extends MyFeedbackActivity> extends GoBaseActivity$$ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends MyFeedbackActivity> extends GoBaseActivity$$ViewBinder.InnerUnbinder<T> {
    protected InnerUnbinder(T target, Finder finder, Object source) {
      super(target, finder, source);

      target.myFeedbackRecyclerView = finder.findRequiredViewAsType(source, R.id.recyclerview_my_feedback, "field 'myFeedbackRecyclerView'", RecyclerView.class);
      target.noRecordLinearLayout = finder.findRequiredViewAsType(source, R.id.linearlayout_no_record, "field 'noRecordLinearLayout'", LinearLayout.class);
    }

    @Override public void unbind() {
      T target = this.target;

      super.unbind();

      target.myFeedbackRecyclerView = null;
      target.noRecordLinearLayout = null;
    }
  }
}
