/*
 * Binds the activity's layout views into its fields and hooks five clickable views to its
 * navigation methods, on top of the base activity binder. bind creates an InnerUnbinder, and its
 * constructor does every lookup, cast and listener setup in one pass. unbind reverses that work by
 * clearing the ten view fields and detaching the five listeners. Every lookup is required, so bind
 * has to run after the layout containing all these ids has been set.
 */
package cn.teldenix.go.view.service;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import cn.teldenix.go.R;
import cn.teldenix.go.view.GoBaseActivity$$ViewBinder;

import com.lorentzos.flingswipe.SwipeFlingAdapterView;

public class QueryAndHandleViolation$$ViewBinder<T extends QueryAndHandleViolation> extends GoBaseActivity$$ViewBinder<T> {
  /**
   * The returned unbinder owns the listener references, and its unbind method is the only place
   * they are detached.
   */
  @Override public Unbinder bind(Finder finder, final T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends QueryAndHandleViolation> extends GoBaseActivity$$ViewBinder.InnerUnbinder<T> {
    /**
     * Each of these five fields keeps one view that was given a click listener, so unbind can
     * remove that listener later; views bound without a listener are not kept here.
     */
    private View view2131690068;

    private View view2131690077;

    private View view2131690074;

    private View view2131690075;

    private View view2131690070;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      super(target, finder, source);

      View view;
      // The text view here and the image button further down both call goToAddCarActivity, so
      // either starts the same login, phone-binding or add-car flow. The description string names
      // the field and method and appears in the error raised when the id is missing from the
      // layout.
      view = finder.findRequiredView(source, R.id.tv_add_car, "field 'addCarTextView' and method 'goToAddCarActivity'");
      target.addCarTextView = finder.castView(view, R.id.tv_add_car, "field 'addCarTextView'");
      view2131690068 = view;
      // DebouncingOnClickListener drops a click that arrives before the previous debounced click
      // has been handled, so a quick double tap starts only one activity.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View view) {
          target.goToAddCarActivity();
        }
      });
      // findRequiredViewAsType does the lookup and the cast in one step. These views get no
      // listener, so nothing is stored for them in the fields above.
      target.addCarLayout = finder.findRequiredViewAsType(source, R.id.relativelayout_add_car, "field 'addCarLayout'", RelativeLayout.class);
      target.swipeStack = finder.findRequiredViewAsType(source, R.id.swipe_deck, "field 'swipeStack'", SwipeFlingAdapterView.class);
      view = finder.findRequiredView(source, R.id.imagebutton_query_driving_licence_info, "field 'queryDrivingLicenseInfoImageButton' and method 'goToDrivingLicenseQueryActivity'");
      target.queryDrivingLicenseInfoImageButton = finder.castView(view, R.id.imagebutton_query_driving_licence_info, "field 'queryDrivingLicenseInfoImageButton'");
      view2131690077 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View view) {
          target.goToDrivingLicenseQueryActivity();
        }
      });
      view = finder.findRequiredView(source, R.id.imagebutton_violation_handling, "field 'violationHandlingImageButton' and method 'goToViolationListActivity'");
      target.violationHandlingImageButton = finder.castView(view, R.id.imagebutton_violation_handling, "field 'violationHandlingImageButton'");
      view2131690074 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View view) {
          target.goToViolationListActivity();
        }
      });
      view = finder.findRequiredView(source, R.id.imagebutton_punishment_money_payment, "field 'punishmentMoneyPaymentImageButton' and method 'goToPunishmentMoneyPaymentActivity'");
      target.punishmentMoneyPaymentImageButton = finder.castView(view, R.id.imagebutton_punishment_money_payment, "field 'punishmentMoneyPaymentImageButton'");
      view2131690075 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View view) {
          target.goToPunishmentMoneyPaymentActivity();
        }
      });
      target.carNumberBackgroundView = finder.findRequiredView(source, R.id.view_car_number_background, "field 'carNumberBackgroundView'");
      target.carListRelativeLayout = finder.findRequiredViewAsType(source, R.id.relativelayout_car_list, "field 'carListRelativeLayout'", RelativeLayout.class);
      view = finder.findRequiredView(source, R.id.imagebutton_add_car, "field 'addCarImageButton' and method 'goToAddCarActivity'");
      target.addCarImageButton = finder.castView(view, R.id.imagebutton_add_car, "field 'addCarImageButton'");
      view2131690070 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View view) {
          target.goToAddCarActivity();
        }
      });
      target.advertisementRecyclerView = finder.findRequiredViewAsType(source, R.id.recyclerview_advertisement_list, "field 'advertisementRecyclerView'", RecyclerView.class);
    }

    @Override public void unbind() {
      // The target is copied to a local before super.unbind() runs, so the fields below are
      // cleared on the same object that was bound.
      T target = this.target;
      super.unbind();
      target.addCarTextView = null;
      target.addCarLayout = null;
      target.swipeStack = null;
      target.queryDrivingLicenseInfoImageButton = null;
      target.violationHandlingImageButton = null;
      target.punishmentMoneyPaymentImageButton = null;
      target.carNumberBackgroundView = null;
      target.carListRelativeLayout = null;
      target.addCarImageButton = null;
      target.advertisementRecyclerView = null;
      // The stored views are only used to detach their listeners here; dropping them afterwards
      // releases the last reference this unbinder holds.
      view2131690068.setOnClickListener(null);
      view2131690068 = null;
      view2131690077.setOnClickListener(null);
      view2131690077 = null;
      view2131690074.setOnClickListener(null);
      view2131690074 = null;
      view2131690075.setOnClickListener(null);
      view2131690075 = null;
      view2131690070.setOnClickListener(null);
      view2131690070 = null;
    }
  }
}
