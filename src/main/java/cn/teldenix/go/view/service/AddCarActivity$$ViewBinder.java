/*
 * Binds AddCarActivity's form. After the base binder runs, the constructor resolves the add
 * button, the car-type radio group, the plate and ID inputs, both type radio buttons and the three
 * progress-overlay views into the activity's fields. It routes clicks on the add button to addCar
 * and clicks on the top cancel view to cancel. unbind lets the base unbind first, nulls each of
 * those fields, then removes both click listeners and drops the kept view references.
 */
package cn.teldenix.go.view.service;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import cn.teldenix.go.R;
import cn.teldenix.go.view.GoBaseActivity$$ViewBinder;

public class AddCarActivity$$ViewBinder<T extends AddCarActivity> extends GoBaseActivity$$ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends AddCarActivity> extends GoBaseActivity$$ViewBinder.InnerUnbinder<T> {
    /**
     * The add-button view, kept so unbind can detach its click listener.
     */
    private View view2131689625;

    /**
     * The top-cancel view, kept for the same reason.
     */
    private View view2131690198;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      super(target, finder, source);
      View view;
      // A single lookup serves both the btnAddCar field and the addCar click. The view is found
      // once, then castView checks that it can fill the Button field.
      view = finder.findRequiredView(source, R.id.btn_add_car, "field 'btnAddCar' and method 'addCar'");
      target.btnAddCar = finder.castView(view, R.id.btn_add_car, "field 'btnAddCar'");
      view2131689625 = view;
      // The debouncing listener filters rapid repeat clicks. It passes the clicked view on to
      // addCar, which uses that view to hide the keyboard.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override public void doClick(View view) {
          target.addCar(view);
        }
      });
      target.carType = finder.findRequiredViewAsType(source, R.id.radiogroup_cat_type, "field 'carType'", RadioGroup.class);
      target.carNumberWithoutProvince = finder.findRequiredViewAsType(source, R.id.edittext_car_number_without_province, "field 'carNumberWithoutProvince'", EditText.class);
      target.identify = finder.findRequiredViewAsType(source, R.id.edittext_identify, "field 'identify'", EditText.class);
      target.smallCarRadioButton = finder.findRequiredViewAsType(source, R.id.radiobutton_small_car, "field 'smallCarRadioButton'", RadioButton.class);
      target.bigCarRadioButton = finder.findRequiredViewAsType(source, R.id.radiobutton_big_car, "field 'bigCarRadioButton'", RadioButton.class);
      target.progressBarRelativeLayout = finder.findRequiredViewAsType(source, R.id.relativelayout_progressbar, "field 'progressBarRelativeLayout'", RelativeLayout.class);
      target.progressTextView = finder.findRequiredViewAsType(source, R.id.textview_progress, "field 'progressTextView'", TextView.class);
      target.handlingProgressBar = finder.findRequiredViewAsType(source, R.id.progress_bar_handling, "field 'handlingProgressBar'", ProgressBar.class);
      // The activity has no field for this view, so it is looked up only to attach the cancel
      // click.
      view = finder.findRequiredView(source, R.id.top_cancel_tv, "method 'cancel'");
      view2131690198 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override public void doClick(View view) {
          target.cancel(view);
        }
      });
    }

    @Override public void unbind() {
      T target = this.target;

      super.unbind();

      target.btnAddCar = null;
      target.carType = null;
      target.carNumberWithoutProvince = null;
      target.identify = null;
      target.smallCarRadioButton = null;
      target.bigCarRadioButton = null;
      target.progressBarRelativeLayout = null;
      target.progressTextView = null;
      target.handlingProgressBar = null;

      view2131689625.setOnClickListener(null);
      view2131689625 = null;
      view2131690198.setOnClickListener(null);
      view2131690198 = null;
    }
  }
}
