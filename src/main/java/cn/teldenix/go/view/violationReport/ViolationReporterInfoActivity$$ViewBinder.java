/*
 * Binds the reporter-information screen on top of the base activity's bindings. The constructor
 * looks up the three input fields and wires the submit button to submitViolationReporterInfo, and
 * unbind clears those fields and detaches the click listener.
 */
package cn.teldenix.go.view.violationReport;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import cn.teldenix.go.R;
import cn.teldenix.go.view.GoBaseActivity$$ViewBinder;

public class ViolationReporterInfoActivity$$ViewBinder<T extends cn.teldenix.go.view.violationReport.ViolationReporterInfoActivity> extends GoBaseActivity$$ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, final T target, Object source) {
    return new ViolationReporterInfoActivity$$ViewBinder.InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends cn.teldenix.go.view.violationReport.ViolationReporterInfoActivity> extends GoBaseActivity$$ViewBinder.InnerUnbinder<T> {
    /**
     * Holds the submit button so unbind can remove its listener; the button itself is not a field
     * of the activity.
     */
    private View view2131690174;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      super(target, finder, source);

      target.mobilePhoneEditText = finder.findRequiredViewAsType(source, R.id.edittext_mobile_phone, "field 'mobilePhoneEditText'", TextView.class);
      target.reporterNameTextView = finder.findRequiredViewAsType(source, R.id.edittext_reporter_name, "field 'reporterNameTextView'", EditText.class);
      target.identifyEditText = finder.findRequiredViewAsType(source, R.id.edittext_identify, "field 'identifyEditText'", EditText.class);
      view2131690174 = finder.findRequiredView(source, R.id.btn_submit, "method 'submitViolationReporterInfo'");
      // A debouncing listener drops further clicks that arrive right after one is handled, so a
      // quick double tap calls submitViolationReporterInfo once.
      view2131690174.setOnClickListener(new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.submitViolationReporterInfo();
        }
      });
    }

    @Override public void unbind() {
      T target = this.target;
      super.unbind();

      target.mobilePhoneEditText = null;
      target.reporterNameTextView = null;
      target.identifyEditText = null;

      // Removing the listener stops the released view from calling back into the activity after
      // unbinding.
      view2131690174.setOnClickListener(null);
      view2131690174 = null;
    }
  }
}
