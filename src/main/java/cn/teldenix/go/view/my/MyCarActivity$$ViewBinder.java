/*
 * Binds MyCarActivity's car list, no-car text and list container by resource id, after the base
 * activity's own bindings. bind returns an InnerUnbinder whose constructor does the three lookups.
 * Its unbind first lets the base class release its bindings, then nulls these three fields, so the
 * activity must not use them afterwards.
 */
package cn.teldenix.go.view.my;

import android.support.v7.widget.RecyclerView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import cn.teldenix.go.R;
import cn.teldenix.go.view.GoBaseActivity$$ViewBinder;

public class MyCarActivity$$ViewBinder<T extends MyCarActivity> extends GoBaseActivity$$ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends MyCarActivity> extends GoBaseActivity$$ViewBinder.InnerUnbinder<T> {
    protected InnerUnbinder(T target, Finder finder, Object source) {
      super(target, finder, source);

      // findRequiredViewAsType fails if the id is missing from the source or the view has another
      // type; the quoted field name goes into that failure message.
      target.carListRecyclerView = finder.findRequiredViewAsType(source, R.id.recyclerview_car_list, "field 'carListRecyclerView'", RecyclerView.class);
      target.noCarTextView = finder.findRequiredViewAsType(source, R.id.textview_no_car, "field 'noCarTextView'", TextView.class);
      target.carListRelativeLayout = finder.findRequiredViewAsType(source, R.id.relativelayout_car_list, "field 'carListRelativeLayout'", RelativeLayout.class);
    }

    @Override public void unbind() {
      // Captures the target before super.unbind() runs, and the nulling below goes through this
      // local rather than the field.
      T target = this.target;

      super.unbind();

      target.carListRecyclerView = null;
      target.noCarTextView = null;
      target.carListRelativeLayout = null;
    }
  }
}
