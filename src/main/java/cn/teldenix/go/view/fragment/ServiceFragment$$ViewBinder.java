/*
 * Finds the views a ServiceFragment needs in its inflated layout, stores them in the fragment's
 * fields, and attaches click listeners that call the fragment's navigation methods. bind does
 * nothing itself: all lookups happen in the InnerUnbinder constructor, and the returned Unbinder
 * is what later reverses them. The unbinder keeps its own references to the five views that carry
 * listeners. It needs them because unbind first nulls the fragment's fields and only then detaches
 * the listeners. A second unbind fails, because the first one clears the target.
 */
package cn.teldenix.go.view.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import cn.teldenix.go.R;

import com.lorentzos.flingswipe.SwipeFlingAdapterView;

public class ServiceFragment$$ViewBinder<T extends ServiceFragment> implements ViewBinder<T> {
  /**
   * Every lookup and listener assignment happens here, so the caller must keep the returned
   * Unbinder and call unbind to release the fragment's views.
   */
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  /**
   * Holds the target and the clicked views between bind and unbind; after unbind, target is null
   * and the instance cannot be reused.
   */
  protected static class InnerUnbinder<T extends ServiceFragment> implements Unbinder {
    protected T target;

    /**
     * These click-view fields are kept apart from the fragment's fields, because unbind nulls the
     * fragment's copies before it removes the listeners from these.
     */
    private View addCarTextViewClickView;

    private View queryDrivingLicenseViewClickView;

    private View violationHandlingViewClickView;

    private View punishmentPaymentViewClickView;

    private View addCarImageButtonClickView;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      View view;
      // The description names both the field and the click method, so the error raised for a
      // missing required view says what depended on it.
      view = finder.findRequiredView(source, R.id.tv_add_car, "field 'addCarTextView' and method 'goToAddCarActivity'");
      target.addCarTextView = (TextView) finder.castView(view, R.id.tv_add_car, "field 'addCarTextView'");
      addCarTextViewClickView = view;
      // The listener captures target, so it keeps the fragment reachable from the view until
      // unbind replaces it with null.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.goToAddCarActivity();
        }
      });
      // Views without click handlers use findRequiredViewAsType, which does the lookup and the
      // typed cast in one call.
      target.addCarLayout = finder.findRequiredViewAsType(source, R.id.relativelayout_add_car, "field 'addCarLayout'", RelativeLayout.class);
      target.swipeStack = finder.findRequiredViewAsType(source, R.id.swipe_deck, "field 'swipeStack'", SwipeFlingAdapterView.class);
      view = finder.findRequiredView(source, R.id.imagebutton_query_driving_licence_info, "field 'queryDrivingLicenseInfoImageButton' and method 'goToDrivingLicenseQueryActivity'");
      target.queryDrivingLicenseInfoImageButton = (ImageButton) finder.castView(view, R.id.imagebutton_query_driving_licence_info, "field 'queryDrivingLicenseInfoImageButton'");
      queryDrivingLicenseViewClickView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.goToDrivingLicenseQueryActivity();
        }
      });
      view = finder.findRequiredView(source, R.id.imagebutton_violation_handling, "field 'violationHandlingImageButton' and method 'goToViolationListActivity'");
      target.violationHandlingImageButton = (ImageButton) finder.castView(view, R.id.imagebutton_violation_handling, "field 'violationHandlingImageButton'");
      violationHandlingViewClickView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.goToViolationListActivity();
        }
      });
      view = finder.findRequiredView(source, R.id.imagebutton_punishment_money_payment, "field 'punishmentMoneyPaymentImageButton' and method 'goToPunishmentMoneyPaymentActivity'");
      target.punishmentMoneyPaymentImageButton = (ImageButton) finder.castView(view, R.id.imagebutton_punishment_money_payment, "field 'punishmentMoneyPaymentImageButton'");
      punishmentPaymentViewClickView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.goToPunishmentMoneyPaymentActivity();
        }
      });
      // carNumberBackgroundView is a plain View, so no cast or type argument is needed.
      target.carNumberBackgroundView = finder.findRequiredView(source, R.id.view_car_number_background, "field 'carNumberBackgroundView'");
      target.carListRelativeLayout = finder.findRequiredViewAsType(source, R.id.relativelayout_car_list, "field 'carListRelativeLayout'", RelativeLayout.class);
      // The add-car image button and the add-car text view both route to goToAddCarActivity, and
      // each has its own listener and its own stored reference.
      view = finder.findRequiredView(source, R.id.imagebutton_add_car, "field 'addCarImageButton' and method 'goToAddCarActivity'");
      target.addCarImageButton = (ImageButton) finder.castView(view, R.id.imagebutton_add_car, "field 'addCarImageButton'");
      addCarImageButtonClickView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.goToAddCarActivity();
        }
      });
      target.advertisementRecyclerView = finder.findRequiredViewAsType(source, R.id.recyclerview_advertisement_list, "field 'advertisementRecyclerView'", RecyclerView.class);
    }

    @Override public void unbind() {
      T target = this.target;
      // target is cleared at the end of unbind, so this check makes a repeated unbind throw
      // instead of failing on the nulled click views.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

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

      // Removing each listener drops the only link from the view back to the fragment, so a view
      // that outlives the fragment does not keep it alive.
      addCarTextViewClickView.setOnClickListener(null);
      addCarTextViewClickView = null;
      queryDrivingLicenseViewClickView.setOnClickListener(null);
      queryDrivingLicenseViewClickView = null;
      violationHandlingViewClickView.setOnClickListener(null);
      violationHandlingViewClickView = null;
      punishmentPaymentViewClickView.setOnClickListener(null);
      punishmentPaymentViewClickView = null;
      addCarImageButtonClickView.setOnClickListener(null);
      addCarImageButtonClickView = null;

      this.target = null;
    }
  }
}
