/*
 * Binds and releases the view field of the violation-type selection screen on top of the base
 * activity's bindings. bind builds an InnerUnbinder whose constructor looks up the RecyclerView,
 * and unbind clears that field again.
 */
package cn.teldenix.go.view.violationReport;

import android.support.v7.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import cn.teldenix.go.R;
import cn.teldenix.go.view.GoBaseActivity$$ViewBinder;

public class ViolationReportTypeSelectionActivity$$ViewBinder<T extends cn.teldenix.go.view.violationReport.ViolationReportTypeSelectionActivity> extends cn.teldenix.go.view.GoBaseActivity$$ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, final T target, Object source) {
    return new cn.teldenix.go.view.violationReport.ViolationReportTypeSelectionActivity$$ViewBinder.InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends cn.teldenix.go.view.violationReport.ViolationReportTypeSelectionActivity> extends cn.teldenix.go.view.GoBaseActivity$$ViewBinder.InnerUnbinder<T> {
    protected InnerUnbinder(T target, Finder finder, Object source) {
      super(target, finder, source);

      // Runs after the superclass constructor, so the base bindings exist first. A missing view,
      // or one of another type, makes the lookup fail instead of leaving the field null.
      target.violationReportTypeRecyclerView = finder.findRequiredViewAsType(source, R.id.recyclerview_violation_report_type, "field 'violationReportTypeRecyclerView'", RecyclerView.class);
    }

    @Override public void unbind() {
      T target = this.target;
      super.unbind();

      target.violationReportTypeRecyclerView = null;
    }
  }
}
