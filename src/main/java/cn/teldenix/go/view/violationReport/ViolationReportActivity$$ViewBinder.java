/*
 * Binds the three views of ViolationReportActivity by resource id once the base binder has bound
 * its own fields, and sets them back to null on unbind.
 */
package cn.teldenix.go.view.violationReport;

import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import cn.teldenix.go.R;
import cn.teldenix.go.view.GoBaseActivity$$ViewBinder;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;

public class ViolationReportActivity$$ViewBinder<T extends ViolationReportActivity> extends GoBaseActivity$$ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends ViolationReportActivity> extends GoBaseActivity$$ViewBinder.InnerUnbinder<T> {
    protected InnerUnbinder(T target, Finder finder, Object source) {
      super(target, finder, source);

      // The list is looked up under swipe_target, the same id the activity's @BindView uses,
      // rather than an id named after the field.
      target.violationListRecyclerView = finder.findRequiredViewAsType(source, R.id.swipe_target, "field 'violationListRecyclerView'", RecyclerView.class);
      target.swipeToLoadLayout = finder.findRequiredViewAsType(source, R.id.swipeToLoadLayout, "field 'swipeToLoadLayout'", SwipeToLoadLayout.class);
      target.noDataTextView = finder.findRequiredViewAsType(source, R.id.textview_no_data, "field 'noDataTextView'", TextView.class);
    }

    @Override public void unbind() {
      // The target is held in a local before super.unbind() runs, so clearing the fields below
      // does not depend on what the base unbind leaves in this.target.
      T target = this.target;
      super.unbind();

      target.violationListRecyclerView = null;
      target.swipeToLoadLayout = null;
      target.noDataTextView = null;
    }
  }
}
