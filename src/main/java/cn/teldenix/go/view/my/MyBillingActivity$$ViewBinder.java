/*
 * Binds MyBillingActivity's billing list and empty-state text by resource id after the base binder
 * has bound its own views, and nulls both fields on unbind. No click listeners are attached, so
 * this unbinder keeps no view references of its own.
 */
package cn.teldenix.go.view.my;

import android.support.annotation.CallSuper;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import cn.teldenix.go.R;
import cn.teldenix.go.view.GoBaseActivity$$ViewBinder;

public class MyBillingActivity$$ViewBinder<T extends MyBillingActivity> extends GoBaseActivity$$ViewBinder<T> {
    @Override public Unbinder bind(Finder finder, T target, Object source) {
        return new MyBillingActivity$$ViewBinder.InnerUnbinder<>(target, finder, source);
    }

    protected static class InnerUnbinder<T extends MyBillingActivity> extends GoBaseActivity$$ViewBinder.InnerUnbinder<T> {
        protected InnerUnbinder(T target, Finder finder, Object source) {
            super(target, finder, source);

            target.billingRecycleView = finder.findRequiredViewAsType(source, R.id.recycleview_billing, "field 'billingRecycleView'", RecyclerView.class);
            target.noBillingTextView = finder.findRequiredViewAsType(source, R.id.textview_no_billing, "field 'noBillingTextView'", TextView.class);
        }

        @CallSuper @Override public void unbind() {
            // Read before super.unbind(), which may clear the stored target.
            T target = this.target;

            super.unbind();

            target.billingRecycleView = null;
            target.noBillingTextView = null;
        }
    }
}
