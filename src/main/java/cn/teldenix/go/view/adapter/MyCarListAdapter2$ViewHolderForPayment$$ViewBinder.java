/*
 * Connects a payment-mode car row holder to its views. The InnerUnbinder constructor fills four
 * holder fields with required views found by id. It also makes a click on the container call the
 * holder's onCarCardClicked, with repeated clicks filtered out. unbind later nulls those fields
 * and detaches the listener, and it throws if called a second time.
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

public class MyCarListAdapter2$ViewHolderForPayment$$ViewBinder<T extends MyCarListAdapter2.ViewHolderForPayment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends MyCarListAdapter2.ViewHolderForPayment> implements Unbinder {
    protected T target;

    private View view2131689926;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      // Each lookup throws if the id is missing or the view has a different type. The quoted label
      // identifies the field in that error.
      target.carNumberTextView = finder.findRequiredViewAsType(source, R.id.textview_car_number, "field 'carNumberTextView'", TextView.class);
      target.brandImageView = finder.findRequiredViewAsType(source, R.id.imageview_brand, "field 'brandImageView'", ImageView.class);
      target.carModelTextView = finder.findRequiredViewAsType(source, R.id.textview_car_model, "field 'carModelTextView'", TextView.class);
      target.wjkTextView = finder.findRequiredViewAsType(source, R.id.textview_wjk, "field 'wjkTextView'", TextView.class);
      view2131689926 = finder.findRequiredView(source, R.id.relativelayout_container, "method 'onCarCardClicked'");
      view2131689926.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onCarCardClicked();
        }
      });
    }

    @Override
    public void unbind() {
      T target = this.target;
      // this.target is nulled at the end of unbind, so a repeated unbind reaches this check and
      // throws.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.carNumberTextView = null;
      target.brandImageView = null;
      target.carModelTextView = null;
      target.wjkTextView = null;

      // Detaching the listener releases the anonymous class's reference to the holder before the
      // view reference itself is dropped.
      view2131689926.setOnClickListener(null);
      view2131689926 = null;

      this.target = null;
    }
  }
}
