/*
 * Wires MyCarListActivity's views after the base activity's binding has run. The constructor finds
 * the recycler view and the top action view by id, stores the first in the activity and sends
 * clicks on the second to goToHelpAndFeedbackActivity through a debouncing listener. unbind undoes
 * this after the superclass unbinds.
 */
package cn.teldenix.go.view.service;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import cn.teldenix.go.R;
import cn.teldenix.go.view.GoBaseActivity$$ViewBinder;

public class MyCarListActivity$$ViewBinder<T extends MyCarListActivity> extends GoBaseActivity$$ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends MyCarListActivity> extends GoBaseActivity$$ViewBinder.InnerUnbinder<T> {
    /**
     * Kept so that unbind can detach the click listener it set.
     */
    private View view2131690200;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      super(target, finder, source);

      target.myCarRecyclerView = finder.findRequiredViewAsType(source, R.id.recyclerview_my_car, "field 'myCarRecyclerView'", RecyclerView.class);
      // The description string names the target method and is used in the failure raised when a
      // required view is absent.
      view2131690200 = finder.findRequiredView(source, R.id.top_action_tv, "method 'goToHelpAndFeedbackActivity'");
      view2131690200.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.goToHelpAndFeedbackActivity();
        }
      });
    }

    @Override public void unbind() {
      T target = this.target;

      super.unbind();

      target.myCarRecyclerView = null;

      // Clearing the listener drops the anonymous class's hold on the activity.
      view2131690200.setOnClickListener(null);
      view2131690200 = null;
    }
  }
}
