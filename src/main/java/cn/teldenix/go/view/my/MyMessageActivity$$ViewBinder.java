/*
 * Binds MyMessageActivity's message list and empty-state layout from source into its fields, after
 * the base binding has run. unbind runs the base unbind, then clears both fields. No click
 * listeners are attached here, so there is nothing else to detach.
 */
package cn.teldenix.go.view.my;

import android.support.v7.widget.RecyclerView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import cn.teldenix.go.R;
import cn.teldenix.go.view.GoBaseActivity$$ViewBinder;

public class MyMessageActivity$$ViewBinder<T extends MyMessageActivity> extends GoBaseActivity$$ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends MyMessageActivity> extends GoBaseActivity$$ViewBinder.InnerUnbinder<T> {
    protected InnerUnbinder(T target, Finder finder, Object source) {
      super(target, finder, source);

      // Each lookup fails if the view is missing or is not of the given type.
      target.myMessageRecycleView = finder.findRequiredViewAsType(source, R.id.recycleview_my_message, "field 'myMessageRecycleView'", RecyclerView.class);
      target.noMessageRelativeLayout = finder.findRequiredViewAsType(source, R.id.relativelayout_no_message, "field 'noMessageRelativeLayout'", RelativeLayout.class);
    }

    @Override public void unbind() {
      T target = this.target;
      super.unbind();

      target.myMessageRecycleView = null;
      target.noMessageRelativeLayout = null;
    }
  }
}
