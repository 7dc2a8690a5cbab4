/*
 * Wires MyLoveCarActivity's views and click handlers for ButterKnife. bind returns an
 * InnerUnbinder, whose constructor looks up each required view in source, casts it into the
 * target's fields, and attaches debouncing click listeners that forward to selectImage and
 * jiebang. The two clickable views are kept in fields so that unbind can detach their listeners.
 * unbind runs the base unbind first, then clears the target fields and listeners, so the activity
 * keeps no view references afterward.
 */
package cn.teldenix.go.view.my;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import cn.teldenix.go.R;
import cn.teldenix.go.view.GoBaseActivity$$ViewBinder;

public class MyLoveCarActivity$$ViewBinder<T extends MyLoveCarActivity> extends GoBaseActivity$$ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, final T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends MyLoveCarActivity> extends GoBaseActivity$$ViewBinder.InnerUnbinder<T> {
    /**
     * Holds the image view so unbind can remove its click listener; it is set to null after that.
     */
    private View view2131689960;

    private View view2131690200;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      super(target, finder, source);
      View view;
      // findRequiredView fails if the layout lacks this id; the description string names the field
      // and method for that error message.
      view = finder.findRequiredView(source, R.id.love_car_imagerhead, "field 'loveCarImageView' and method 'selectImage'");
      target.loveCarImageView = finder.castView(view, R.id.love_car_imagerhead, "field 'loveCarImageView'");
      view2131689960 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.selectImage(p0);
        }
      });
      target.brandText = finder.findRequiredViewAsType(source, R.id.love_car_brand, "field 'brandText'", TextView.class);
      target.carTimeText = finder.findRequiredViewAsType(source, R.id.love_car_time, "field 'carTimeText'", TextView.class);
      target.ssssrecyclerView = finder.findRequiredViewAsType(source, R.id.love_car_sssstore, "field 'ssssrecyclerView'", RecyclerView.class);
      view = finder.findRequiredView(source, R.id.top_action_tv, "method 'jiebang'");
      view2131690200 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.jiebang(p0);
        }
      });
    }

    @Override public void unbind() {
      // The target is read into a local before super.unbind, so the clearing below does not depend
      // on what the base unbind leaves in this.target.
      T target = this.target;
      super.unbind();

      target.loveCarImageView = null;
      target.brandText = null;
      target.carTimeText = null;
      target.ssssrecyclerView = null;

      view2131689960.setOnClickListener(null);
      view2131689960 = null;
      view2131690200.setOnClickListener(null);
      view2131690200 = null;
    }
  }
}
