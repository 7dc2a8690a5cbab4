/*
 * Connects SearchDrivingLicenseInfoActivity's annotated fields and click handlers to the views in
 * its layout, after the parent binder has done its own bindings. bind creates an InnerUnbinder.
 * Its constructor looks up each view by id, assigns it to the activity field and attaches click
 * listeners that call the activity's methods. unbind later reverses both steps. The four clickable
 * views are kept in fields here only so their listeners can be detached in unbind.
 */
package cn.teldenix.go.view;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import cn.teldenix.go.R;

public class SearchDrivingLicenseInfoActivity$$ViewBinder<T extends SearchDrivingLicenseInfoActivity> extends GoBaseActivity$$ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    return new SearchDrivingLicenseInfoActivity$$ViewBinder.InnerUnbinder<>(target, finder, source);
  }

  /**
   * Holds the views that got click listeners. These stay non-null from construction until unbind.
   */
  protected static class InnerUnbinder<T extends SearchDrivingLicenseInfoActivity> extends GoBaseActivity$$ViewBinder.InnerUnbinder<T> {
    private View queryButtonView;

    private View deleteDrivingLicenseNumberView;

    private View deleteLast4NumberOfPhoneView;

    private View drivingLicenseNoticeView;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      super(target, finder, source);

      // findRequiredViewAsType fails with an error naming the quoted field when the id is absent
      // or the view has another type, so a layout change shows up at bind time rather than as a
      // later null.
      target.drivingLicenseNumberEditText = finder.findRequiredViewAsType(source, R.id.edittext_driving_license_number, "field 'drivingLicenseNumberEditText'", EditText.class);
      target.last4NumberOfPhoneEditText = finder.findRequiredViewAsType(source, R.id.edittext_last_4_number_of_phone, "field 'last4NumberOfPhoneEditText'", EditText.class);
      target.drivingLicenseNoticeImageButton = finder.findRequiredViewAsType(source, R.id.imagebutton_driving_license_notice, "field 'drivingLicenseNoticeImageButton'", ImageButton.class);
      View view;
      // The same view serves as the queryButton field and as the click target, so it is looked up
      // once and then cast for the field.
      view = finder.findRequiredView(source, R.id.btn_query, "field 'queryButton' and method 'queryDrivingLicenseInfo'");
      target.queryButton = finder.castView(view, R.id.btn_query, "field 'queryButton'");
      queryButtonView = view;
      // DebouncingOnClickListener drops further clicks that arrive before the current one is
      // handled, so a quick double tap starts one query rather than two.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View view) {
          target.queryDrivingLicenseInfo(view);
        }
      });
      view = finder.findRequiredView(source, R.id.imagebutton_delete_driving_license_number, "field 'deleteDrivingLicenseNumberImageButton' and method 'cleanDrivingLicenseNumberText'");
      target.deleteDrivingLicenseNumberImageButton = finder.castView(view, R.id.imagebutton_delete_driving_license_number, "field 'deleteDrivingLicenseNumberImageButton'");
      deleteDrivingLicenseNumberView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View view) {
          target.cleanDrivingLicenseNumberText();
        }
      });
      view = finder.findRequiredView(source, R.id.imagebutton_delete_last_4_number_of_phone, "field 'deleteLast4NumberOfPhoneImageButton' and method 'cleaLast4NumberOfPhoneText'");
      target.deleteLast4NumberOfPhoneImageButton = finder.castView(view, R.id.imagebutton_delete_last_4_number_of_phone, "field 'deleteLast4NumberOfPhoneImageButton'");
      deleteLast4NumberOfPhoneView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View view) {
          target.cleaLast4NumberOfPhoneText();
        }
      });
      target.progressBarRelativeLayout = finder.findRequiredViewAsType(source, R.id.relativelayout_progressbar, "field 'progressBarRelativeLayout'", RelativeLayout.class);
      target.progressTextView = finder.findRequiredViewAsType(source, R.id.textview_progress, "field 'progressTextView'", TextView.class);
      target.handlingProgressBar = finder.findRequiredViewAsType(source, R.id.progress_bar_handling, "field 'handlingProgressBar'", ProgressBar.class);
      // This layout is only a click target and has no activity field, so it is found with
      // findRequiredView and never cast.
      view = finder.findRequiredView(source, R.id.relativelayout_driving_license_notice, "method 'showDrivingLicenseNotice'");
      drivingLicenseNoticeView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View view) {
          target.showDrivingLicenseNotice();
        }
      });
    }

    @Override public void unbind() {
      // The target is read before super.unbind() runs, so the nulling below works on this activity
      // whatever the parent does to its own reference.
      T target = this.target;

      super.unbind();

      // Nulling the fields makes any later use after unbind fail at once instead of touching a
      // detached view.
      target.drivingLicenseNumberEditText = null;
      target.last4NumberOfPhoneEditText = null;
      target.drivingLicenseNoticeImageButton = null;
      target.queryButton = null;
      target.deleteDrivingLicenseNumberImageButton = null;
      target.deleteLast4NumberOfPhoneImageButton = null;
      target.progressBarRelativeLayout = null;
      target.progressTextView = null;
      target.handlingProgressBar = null;

      // Removing the listeners drops the links from views to listeners that hold the activity, so
      // views that outlive the activity do not keep it reachable.
      queryButtonView.setOnClickListener(null);
      queryButtonView = null;
      deleteDrivingLicenseNumberView.setOnClickListener(null);
      deleteDrivingLicenseNumberView = null;
      deleteLast4NumberOfPhoneView.setOnClickListener(null);
      deleteLast4NumberOfPhoneView = null;
      drivingLicenseNoticeView.setOnClickListener(null);
      drivingLicenseNoticeView = null;
    }
  }
}
