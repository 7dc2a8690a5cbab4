/*
 * Binds the views of ReportActivity's layout into the activity's fields and wires three click
 * handlers, on top of the base binder for GoBaseActivity. bind creates an InnerUnbinder, and its
 * constructor does every lookup at once. Its unbind reverses this: the base clears its part first,
 * then this class nulls the fields and detaches the listeners. The three view fields exist only so
 * unbind can reach the clickable views again.
 */
package cn.teldenix.go.view.violationReport;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import cn.teldenix.go.R;
import cn.teldenix.go.view.GoBaseActivity$$ViewBinder;

import com.kyleduo.switchbutton.SwitchButton;

public class ReportActivity$$ViewBinder<T extends ReportActivity> extends GoBaseActivity$$ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    // All binding work happens in the constructor; the returned object is what later undoes it.
    return new ReportActivity$$ViewBinder.InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends ReportActivity> extends GoBaseActivity$$ViewBinder.InnerUnbinder<T> {
    private View view2131689643;

    private View view2131690033;

    private View view2131690037;

    /**
     * The base constructor runs first, so inherited views are bound before this class's. Each
     * required lookup fails when the id is absent from the inflated layout, and the quoted
     * description names the field or method in that error.
     */
    protected InnerUnbinder(final T target, Finder finder, Object source) {
      super(target, finder, source);

      target.reportViolationNotice1TextView = finder.findRequiredViewAsType(source, R.id.textview_report_violation_notice_1, "field 'reportViolationNotice1TextView'", TextView.class);
      target.reportViolationNotice2TextView = finder.findRequiredViewAsType(source, R.id.textview_report_violation_notice_2, "field 'reportViolationNotice2TextView'", TextView.class);
      target.dateTimeTextView = finder.findRequiredViewAsType(source, R.id.textview_date_time, "field 'dateTimeTextView'", TextView.class);
      target.addressTextView = finder.findRequiredViewAsType(source, R.id.textview_address, "field 'addressTextView'", TextView.class);
      target.remainningWordCountTextView = finder.findRequiredViewAsType(source, R.id.textview_remainning_words_count, "field 'remainningWordCountTextView'", TextView.class);
      target.reportDescriptionEditText = finder.findRequiredViewAsType(source, R.id.edittext_report_description, "field 'reportDescriptionEditText'", EditText.class);
      target.isAnonymousSwitchButton = finder.findRequiredViewAsType(source, R.id.switchbutton_is_ayonymous, "field 'isAnonymousSwitchButton'", SwitchButton.class);
      target.violationReportTypeTextView = finder.findRequiredViewAsType(source, R.id.textview_violation_report_type, "field 'violationReportTypeTextView'", TextView.class);
      target.imageRecyclerView = finder.findRequiredViewAsType(source, R.id.recyclerview_image, "field 'imageRecyclerView'", RecyclerView.class);
      View view;
      // This view is both a field and a click target, so it is found once as a plain View, cast
      // for the field, and kept for unbind.
      view = finder.findRequiredView(source, R.id.imagebutton_add_image, "field 'addImageImageButton' and method 'retakePhoto'");
      target.addImageImageButton = finder.castView(view, R.id.imagebutton_add_image, "field 'addImageImageButton'");
      view2131689643 = view;
      // The listener captures target; debouncing collapses rapid repeat taps into one call.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.retakePhoto();
        }
      });
      // The report-type row calls selectCity, which opens the type picker.
      view = finder.findRequiredView(source, R.id.linearlayout_violation_report_type, "method 'selectCity'");
      view2131690033 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.selectCity();
        }
      });
      view = finder.findRequiredView(source, R.id.btn_submit_report, "method 'submitReport'");
      view2131690037 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.submitReport();
        }
      });
    }

    @Override public void unbind() {
      // The activity is held locally before super.unbind() so the nulling below still reaches it,
      // whatever the base does to its own state.
      T target = this.target;

      super.unbind();

      target.reportViolationNotice1TextView = null;
      target.reportViolationNotice2TextView = null;
      target.dateTimeTextView = null;
      target.addressTextView = null;
      target.remainningWordCountTextView = null;
      target.reportDescriptionEditText = null;
      target.isAnonymousSwitchButton = null;
      target.violationReportTypeTextView = null;
      target.imageRecyclerView = null;
      target.addImageImageButton = null;

      // Clearing the listeners drops the views' references to the activity through the anonymous
      // handlers. unbind expects to run once, because afterwards these fields are null.
      view2131689643.setOnClickListener(null);
      view2131689643 = null;
      view2131690033.setOnClickListener(null);
      view2131690033 = null;
      view2131690037.setOnClickListener(null);
      view2131690037 = null;
    }
  }
}
