/*
 * Wires HandleViolationActivity's view fields and click handlers to the inflated layout, and
 * undoes that wiring on unbind. bind returns an InnerUnbinder whose constructor first lets the
 * base binder do its own lookups. It then finds each required view by id, casts it to the field's
 * type, stores it on the target, and attaches debounced click listeners that call goToPayment and
 * showViolationHandlingNotice. The two clickable views are also kept in the unbinder's own fields,
 * so unbind can detach their listeners after clearing the target's fields.
 */
package cn.teldenix.go.view;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import cn.teldenix.go.R;

/**
 * Extends the base activity's binder, so every bind of this activity also runs the GoBaseActivity
 * lookups before the ones below.
 */
public class HandleViolationActivity$$ViewBinder<T extends HandleViolationActivity> extends GoBaseActivity$$ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  /**
   * Holds its own references to the clicked views because the notice view has no field on the
   * target, and unbind still needs both to remove their listeners.
   */
  protected static class InnerUnbinder<T extends HandleViolationActivity> extends GoBaseActivity$$ViewBinder.InnerUnbinder<T> {
    private View confirmHandleView;
    private View handlingNoticeView;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      super(target, finder, source);
      target.drivingLicenceTextView = finder.findRequiredViewAsType(source, R.id.tv_driving_licence, "field 'drivingLicenceTextView'", TextView.class);
      target.violationTimeTextView = finder.findRequiredViewAsType(source, R.id.tv_violation_time, "field 'violationTimeTextView'", TextView.class);
      target.violationDescriptionTextView = finder.findRequiredViewAsType(source, R.id.tv_violation_description, "field 'violationDescriptionTextView'", TextView.class);
      target.violationMoneyTextView = finder.findRequiredViewAsType(source, R.id.tv_violation_money, "field 'violationMoneyTextView'", TextView.class);
      target.violationScoreTextView = finder.findRequiredViewAsType(source, R.id.tv_violation_score, "field 'violationScoreTextView'", TextView.class);
      View view;
      // btn_confirm is needed both as a field and as a click source, so it is found once untyped
      // and then cast for the field. The description names both uses, so a missing view reports
      // them.
      view = finder.findRequiredView(source, R.id.btn_confirm, "field 'confirmHandleButton' and method 'goToPayment'");
      target.confirmHandleButton = finder.castView(view, R.id.btn_confirm, "field 'confirmHandleButton'");
      confirmHandleView = view;
      // DebouncingOnClickListener ignores further clicks that arrive while an earlier one is still
      // being debounced, so a quick double tap calls goToPayment only once.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.goToPayment();
        }
      });
      target.dashViewo = finder.findRequiredView(source, R.id.dash_o, "field 'dashViewo'");
      target.dashViews = finder.findRequiredView(source, R.id.dash_s, "field 'dashViews'");
      target.violationAddressTextView = finder.findRequiredViewAsType(source, R.id.tv_violation_address, "field 'violationAddressTextView'", TextView.class);
      target.progressBarRelativeLayout = finder.findRequiredViewAsType(source, R.id.relativelayout_progressbar, "field 'progressBarRelativeLayout'", RelativeLayout.class);
      target.progressTextView = finder.findRequiredViewAsType(source, R.id.textview_progress, "field 'progressTextView'", TextView.class);
      target.handlingProgressBar = finder.findRequiredViewAsType(source, R.id.progress_bar_handling, "field 'handlingProgressBar'", ProgressBar.class);
      target.agreeCheckBox = finder.findRequiredViewAsType(source, R.id.checkbox_agree, "field 'agreeCheckBox'", CheckBox.class);
      target.agreeCheckboxRelativeLayout = finder.findRequiredViewAsType(source, R.id.relativelayout_agree_checkbox, "field 'agreeCheckboxRelativeLayout'", RelativeLayout.class);
      target.restartDateTextView = finder.findRequiredViewAsType(source, R.id.textview_restart_date, "field 'restartDateTextView'", TextView.class);
      target.currentScoreTextView = finder.findRequiredViewAsType(source, R.id.textview_current_score, "field 'currentScoreTextView'", TextView.class);
      // This view has no field on the target, only a click method, so it is located with
      // findRequiredView and never cast.
      view = finder.findRequiredView(source, R.id.textview_violation_handling_notice, "method 'showViolationHandlingNotice'");
      handlingNoticeView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.showViolationHandlingNotice();
        }
      });
    }

    /**
     * Copies target into a local before super.unbind(), so the fields below can still be cleared
     * whatever the base unbinder does with its own reference.
     */
    @Override public void unbind() {
      T target = this.target;

      super.unbind();

      target.drivingLicenceTextView = null;
      target.violationTimeTextView = null;
      target.violationDescriptionTextView = null;
      target.violationMoneyTextView = null;
      target.violationScoreTextView = null;
      target.confirmHandleButton = null;
      target.dashViewo = null;
      target.dashViews = null;
      target.violationAddressTextView = null;
      target.progressBarRelativeLayout = null;
      target.progressTextView = null;
      target.handlingProgressBar = null;
      target.agreeCheckBox = null;
      target.agreeCheckboxRelativeLayout = null;
      target.restartDateTextView = null;
      target.currentScoreTextView = null;

      // Removing the listeners drops the anonymous classes, which capture target, so the views
      // stop holding the activity after unbinding.
      confirmHandleView.setOnClickListener(null);
      confirmHandleView = null;
      handlingNoticeView.setOnClickListener(null);
      handlingNoticeView = null;
    }
  }
}
