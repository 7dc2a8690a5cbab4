/*
 * Binds ReportViolationActivity's views and click handlers with ButterKnife on top of the base
 * activity's bindings, and undoes that in unbind. The InnerUnbinder constructor looks up each
 * required view, casts it into the activity's fields and attaches debounced click listeners that
 * call the activity's handler methods. unbind clears those fields and listeners after the base
 * class has released its own.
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

public class ReportViolationActivity$$ViewBinder<T extends ReportViolationActivity> extends GoBaseActivity$$ViewBinder<T> {

  /**
   * Binding happens eagerly inside the InnerUnbinder constructor, so the returned Unbinder is the
   * only handle for releasing these views later.
   */
  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends ReportViolationActivity>
      extends GoBaseActivity$$ViewBinder.InnerUnbinder<T> {
    /**
     * These views are kept because the click listeners are set on them, not through the target's
     * fields, and unbind must detach them.
     */
    private View retakePhotoView;

    private View violationReportTypeView;

    private View realIdentifierReportView;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      // The base binder runs first, so its views are bound before this class's.
      super(target, finder, source);

      View view;
      target.reportViolationNotice1TextView = finder.findRequiredViewAsType(source, R.id.textview_report_violation_notice_1, "field 'reportViolationNotice1TextView'", TextView.class);
      target.reportViolationNotice2TextView = finder.findRequiredViewAsType(source, R.id.textview_report_violation_notice_2, "field 'reportViolationNotice2TextView'", TextView.class);
      target.imageRecyclerView = finder.findRequiredViewAsType(source, R.id.recyclerview_image, "field 'imageRecyclerView'", RecyclerView.class);
      target.violationReportTypeTextView = finder.findRequiredViewAsType(source, R.id.textview_violation_report_type, "field 'violationReportTypeTextView'", TextView.class);
      target.dateTimeTextView = finder.findRequiredViewAsType(source, R.id.textview_date_time, "field 'dateTimeTextView'", TextView.class);
      target.addressTextView = finder.findRequiredViewAsType(source, R.id.textview_address, "field 'addressTextView'", TextView.class);
      target.remainningWordCountTextView = finder.findRequiredViewAsType(source, R.id.textview_remainning_words_count, "field 'remainningWordCountTextView'", TextView.class);
      target.reportDescriptionEditText = finder.findRequiredViewAsType(source, R.id.edittext_report_description, "field 'reportDescriptionEditText'", EditText.class);
      // The add-image view is both a field and a click source, so it is found once as a plain View
      // and then cast to ImageView for the field.
      view = finder.findRequiredView(source, R.id.imagebutton_add_image, "field 'addImageImageButton' and method 'retakePhoto'");
      target.addImageImageButton = (ImageView) finder.castView(view, R.id.imagebutton_add_image, "field 'addImageImageButton'");
      retakePhotoView = view;
      // DebouncingOnClickListener suppresses rapid repeat clicks, so a double tap does not trigger
      // retakePhoto twice.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.retakePhoto();
        }
      });
      // This layout and the button below only get click handlers; the activity has no field for
      // them.
      view = finder.findRequiredView(source, R.id.linearlayout_violation_report_type, "method 'goToViolationReportTypeSelectionActivity'");
      violationReportTypeView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.goToViolationReportTypeSelectionActivity();
        }
      });
      view = finder.findRequiredView(source, R.id.button_real_identifier_report, "method 'goToRealIdentifierReport'");
      realIdentifierReportView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.goToRealIdentifierReport();
        }
      });
    }

    @Override public void unbind() {
      T target = this.target;

      super.unbind();

      // After this point any access to these activity fields throws NullPointerException, so
      // nothing may touch them once unbind has run.
      target.reportViolationNotice1TextView = null;
      target.reportViolationNotice2TextView = null;
      target.imageRecyclerView = null;
      target.violationReportTypeTextView = null;
      target.dateTimeTextView = null;
      target.addressTextView = null;
      target.remainningWordCountTextView = null;
      target.reportDescriptionEditText = null;
      target.addImageImageButton = null;

      // Listeners are removed before the references are dropped because they capture the target
      // activity; unbind must run only once, since a second call would reach these nulled views.
      retakePhotoView.setOnClickListener(null);
      retakePhotoView = null;
      violationReportTypeView.setOnClickListener(null);
      violationReportTypeView = null;
      realIdentifierReportView.setOnClickListener(null);
      realIdentifierReportView = null;
    }
  }
}
