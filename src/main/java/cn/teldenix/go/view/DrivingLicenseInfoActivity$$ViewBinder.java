/*
 * Attaches DrivingLicenseInfoActivity's views and click handlers to the target when an
 * InnerUnbinder is built, and detaches them in unbind(). The superclass binder runs first in both
 * directions: its constructor runs before the five TextViews and the restart-date row are looked
 * up, and its unbind() runs before these fields are nulled. Two views get debounced click
 * listeners that call the target's showRestartDateNotice() and goBack(). The unbinder keeps those
 * two views in its own fields so it can clear their listeners later. Every lookup is required, so
 * binding needs the activity's content view to be set already.
 */
package cn.teldenix.go.view;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import cn.teldenix.go.R;

public class DrivingLicenseInfoActivity$$ViewBinder<T extends DrivingLicenseInfoActivity> extends GoBaseActivity$$ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends DrivingLicenseInfoActivity> extends GoBaseActivity$$ViewBinder.InnerUnbinder<T> {
    /**
     * Kept so unbind() can remove the click listener; the target's own field for this view is
     * nulled separately.
     */
    private View restartDateLayoutView;
    /**
     * The top action view has no field on the target, so this is the only reference left for
     * clearing its listener.
     */
    private View goBackView;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      super(target, finder, source);

      target.driverNameTextView = finder.findRequiredViewAsType(source, R.id.textview_driver_name, "field 'driverNameTextView'", TextView.class);
      target.drivingLicenseNumberTextView = finder.findRequiredViewAsType(source, R.id.textview_driving_license_number, "field 'drivingLicenseNumberTextView'", TextView.class);
      target.remainningPointTextView = finder.findRequiredViewAsType(source, R.id.textview_remainning_point, "field 'remainningPointTextView'", TextView.class);
      target.restartDateTextView = finder.findRequiredViewAsType(source, R.id.textview_restart_date, "field 'restartDateTextView'", TextView.class);
      target.drivingLicenseStatusTextView = finder.findRequiredViewAsType(source, R.id.textview_driving_license_status, "field 'drivingLicenseStatusTextView'", TextView.class);
      // One lookup serves both the field and the click handler, so the error text names both;
      // castView then converts the found view to the field's type.
      View view = finder.findRequiredView(source, R.id.relativelayout_restart_date, "field 'restartDateRelativeLayout' and method 'showRestartDateNotice'");
      target.restartDateRelativeLayout = finder.castView(view, R.id.relativelayout_restart_date, "field 'restartDateRelativeLayout'");
      restartDateLayoutView = view;
      // Each listener captures target, which is why unbind() has to clear them.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.showRestartDateNotice();
        }
      });
      view = finder.findRequiredView(source, R.id.top_action_tv, "method 'goBack'");
      goBackView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.goBack();
        }
      });
    }

    @Override public void unbind() {
      // Read before super.unbind() so this local still refers to the activity whatever the
      // superclass does with its own reference.
      T target = this.target;

      super.unbind();

      target.driverNameTextView = null;
      target.drivingLicenseNumberTextView = null;
      target.remainningPointTextView = null;
      target.restartDateTextView = null;
      target.drivingLicenseStatusTextView = null;
      target.restartDateRelativeLayout = null;

      // Removing the listeners drops the anonymous classes that hold target, so the views no
      // longer reach the activity.
      restartDateLayoutView.setOnClickListener(null);
      restartDateLayoutView = null;
      goBackView.setOnClickListener(null);
      goBackView = null;
    }
  }
}
