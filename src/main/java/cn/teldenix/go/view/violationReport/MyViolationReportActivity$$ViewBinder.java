/*
 * Binds the report list screen's grid, empty-state, red-dot, refresh and top-action views to the
 * activity's fields. The top action label is both a field and a click target that calls
 * goToGetPrizeActivity. Every lookup happens in the InnerUnbinder constructor. unbind reverses
 * them by nulling each field and detaching the single listener.
 */
package cn.teldenix.go.view.violationReport;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import cn.teldenix.go.R;
import cn.teldenix.go.view.GoBaseActivity$$ViewBinder;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;

public class MyViolationReportActivity$$ViewBinder<T extends MyViolationReportActivity> extends GoBaseActivity$$ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends MyViolationReportActivity> extends GoBaseActivity$$ViewBinder.InnerUnbinder<T> {
    private View view2131690200;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      super(target, finder, source);

      View view;
      // The RecyclerView is bound through swipe_target, the id the swipe-to-load layout looks up
      // for its scrolling content. Renaming it would break both the binding and the swipe
      // behaviour.
      target.myViolationReportRecyclerView = finder.findRequiredViewAsType(source, R.id.swipe_target, "field 'myViolationReportRecyclerView'", RecyclerView.class);
      target.myViolationReportLinearLayout = finder.findRequiredViewAsType(source, R.id.linearlayout_my_violation_report, "field 'myViolationReportLinearLayout'", LinearLayout.class);
      target.noRecordTextView = finder.findRequiredViewAsType(source, R.id.textview_no_record, "field 'noRecordTextView'", TextView.class);
      target.noRecordLinearLayout = finder.findRequiredViewAsType(source, R.id.linearlayout_no_record, "field 'noRecordLinearLayout'", LinearLayout.class);
      target.redDotView = finder.findRequiredView(source, R.id.view_red_dot, "field 'redDotView'");
      // The swipe layout is bound here and its refresh and load-more listeners are attached by the
      // activity only after binding.
      target.swipeToLoadLayout = finder.findRequiredViewAsType(source, R.id.swipeToLoadLayout, "field 'swipeToLoadLayout'", SwipeToLoadLayout.class);
      // One lookup serves both the field and the click handler. castView then checks that the view
      // is a TextView and fails with the field description otherwise.
      view = finder.findRequiredView(source, R.id.top_action_tv, "field 'topActionTextView' and method 'goToGetPrizeActivity'");
      target.topActionTextView = (TextView) finder.castView(view, R.id.top_action_tv, "field 'topActionTextView'");
      view2131690200 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.goToGetPrizeActivity();
        }
      });
    }

    @Override public void unbind() {
      T target = (T) this.target;
      super.unbind();

      target.myViolationReportRecyclerView = null;
      target.myViolationReportLinearLayout = null;
      target.noRecordTextView = null;
      target.noRecordLinearLayout = null;
      target.redDotView = null;
      target.swipeToLoadLayout = null;
      target.topActionTextView = null;

      // Only this view had a listener, so it is the only one detached; the fields above are simply
      // nulled.
      view2131690200.setOnClickListener(null);
      view2131690200 = null;
    }
  }
}
