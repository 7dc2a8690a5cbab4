/*
 * Binds a row holder for an unbound car. Three display fields are filled with required views found
 * by id. Two text views get click handlers: one calls the holder's
 * queryViolationForUnbindedCarClicked, the other its dismissClickedForUnbindedCar. Both clickable
 * views are kept in fields so that unbind can detach their listeners. unbind nulls everything and
 * refuses a second call.
 */
package cn.teldenix.go.view.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import cn.teldenix.go.R;

public class MyCarListAdapter2$ViewHolderUnBinded$$ViewBinder<T extends MyCarListAdapter2.ViewHolderUnBinded> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends MyCarListAdapter2.ViewHolderUnBinded> implements Unbinder {
    protected T target;

    private View view2131689710;

    private View view2131689711;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      target.carNumberTextView = finder.findRequiredViewAsType(source, R.id.textview_car_number, "field 'carNumberTextView'", TextView.class);
      target.brandImageView = finder.findRequiredViewAsType(source, R.id.imageview_brand, "field 'brandImageView'", ImageView.class);
      target.carModelTextView = finder.findRequiredViewAsType(source, R.id.textview_car_model, "field 'carModelTextView'", TextView.class);
      // The quoted text names the handler method in the error thrown when this clickable view is
      // missing from the row.
      view2131689710 = finder.findRequiredView(source, R.id.textview_search_violation, "method 'queryViolationForUnbindedCarClicked'");
      // Debouncing drops extra clicks until the earlier one is processed, so a single tap triggers
      // a single callback.
      view2131689710.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.queryViolationForUnbindedCarClicked();
        }
      });
      view2131689711 = finder.findRequiredView(source, R.id.textview_not_my_car, "method 'dismissClickedForUnbindedCar'");
      view2131689711.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.dismissClickedForUnbindedCar();
        }
      });
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A null target means unbind already ran. Nothing resets it, so using the holder again
      // requires a new bind.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.carNumberTextView = null;
      target.brandImageView = null;
      target.carModelTextView = null;

      // Each listener is removed before its view reference is dropped, so the views no longer hold
      // the holder through the anonymous classes.
      view2131689710.setOnClickListener(null);
      view2131689710 = null;
      view2131689711.setOnClickListener(null);
      view2131689711 = null;

      this.target = null;
    }
  }
}
