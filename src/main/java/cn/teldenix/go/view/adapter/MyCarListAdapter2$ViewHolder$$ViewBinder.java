/*
 * Connects a bound-car row holder to its views. bind creates an InnerUnbinder, and its constructor
 * finds six required views by id and puts them in the holder's fields. It also makes a click on
 * the container call the holder's onCarCardClicked. The returned Unbinder reverses this work, so
 * bind must run before unbind, and unbind may run only once for each bind.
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

public class MyCarListAdapter2$ViewHolder$$ViewBinder<T extends MyCarListAdapter2.ViewHolder> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends MyCarListAdapter2.ViewHolder> implements Unbinder {
    protected T target;

    private View view2131689926;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      // findRequiredViewAsType fails if the id is not in the row or the view is of another class.
      // The quoted text names the field in that error.
      target.carNumberTextView = finder.findRequiredViewAsType(source, R.id.textview_car_number, "field 'carNumberTextView'", TextView.class);
      target.violationCountTextView = finder.findRequiredViewAsType(source, R.id.textview_violation_count, "field 'violationCountTextView'", TextView.class);
      target.wclTextView = finder.findRequiredViewAsType(source, R.id.textview_wcl, "field 'wclTextView'", TextView.class);
      target.wjkTextView = finder.findRequiredViewAsType(source, R.id.textview_wjk, "field 'wjkTextView'", TextView.class);
      target.brandImageView = finder.findRequiredViewAsType(source, R.id.imageview_brand, "field 'brandImageView'", ImageView.class);
      target.carModelTextView = finder.findRequiredViewAsType(source, R.id.textview_car_model, "field 'carModelTextView'", TextView.class);
      view2131689926 = finder.findRequiredView(source, R.id.relativelayout_container, "method 'onCarCardClicked'");
      // DebouncingOnClickListener drops further clicks until the previous one has been handled, so
      // a quick double tap reports the card only once.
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
      // target also serves as the bound flag. It is cleared at the end, so a second unbind reaches
      // this line and throws.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.carNumberTextView = null;
      target.violationCountTextView = null;
      target.wclTextView = null;
      target.wjkTextView = null;
      target.brandImageView = null;
      target.carModelTextView = null;

      // The listener is detached first, so the view stops holding the holder through the anonymous
      // class.
      view2131689926.setOnClickListener(null);
      view2131689926 = null;

      this.target = null;
    }
  }
}
