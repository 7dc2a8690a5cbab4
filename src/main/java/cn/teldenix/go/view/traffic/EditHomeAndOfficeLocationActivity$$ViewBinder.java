/*
 * Binds EditHomeAndOfficeLocationActivity's two location TextViews and routes clicks on the top
 * action view to its changeHomeAndOfficeAddress method. bind creates an InnerUnbinder. Its
 * constructor does the lookups after the parent binder has bound its own views, and its unbind
 * undoes them.
 */
package cn.teldenix.go.view.traffic;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import cn.teldenix.go.R;
import cn.teldenix.go.view.GoBaseActivity$$ViewBinder;

public class EditHomeAndOfficeLocationActivity$$ViewBinder<T extends EditHomeAndOfficeLocationActivity> extends GoBaseActivity$$ViewBinder<T> {
  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends EditHomeAndOfficeLocationActivity> extends GoBaseActivity$$ViewBinder.InnerUnbinder<T> {
    private View changeHomeAndOfficeAddressView;

    /**
     * findRequiredView and findRequiredViewAsType throw if the layout lacks the id, so a layout
     * mismatch fails at bind time instead of leaving a null field to fail later.
     */
    protected InnerUnbinder(final T target, Finder finder, Object source) {
      super(target, finder, source);

      target.homeLocationTextView = finder.findRequiredViewAsType(source, R.id.textview_home_location, "field 'homeLocationTextView'", TextView.class);
      target.officeLocationTextView = finder.findRequiredViewAsType(source, R.id.textview_office_location, "field 'officeLocationTextView'", TextView.class);
      View view;
      view = finder.findRequiredView(source, R.id.top_action_tv, "method 'changeHomeAndOfficeAddress'");
      // Kept so unbind can detach the click listener from the same view it was set on.
      changeHomeAndOfficeAddressView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View view) {
          target.changeHomeAndOfficeAddress();
        }
      });
    }

    @Override public void unbind() {
      // Read into a local before super.unbind(), so the target's fields can still be cleared
      // afterwards.
      final T target = this.target;
      super.unbind();

      target.homeLocationTextView = null;
      target.officeLocationTextView = null;

      changeHomeAndOfficeAddressView.setOnClickListener(null);
      changeHomeAndOfficeAddressView = null;
    }
  }
}
