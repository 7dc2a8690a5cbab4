/*
 * Connects the payment screen's layout to the activity's fields and click handlers, on top of what
 * the base activity's binder already connects. bind returns an InnerUnbinder whose constructor
 * does all the work: it looks up each required view, stores it in the target field where one
 * exists, and attaches a debouncing click listener that calls the matching target method. Nine
 * views get listeners, and two pairs share a handler (showPunishmentNotice and
 * cleanViolationNumber). unbind reverses this by nulling the target's fields, removing each
 * listener and dropping the kept view references, so it must follow a successful bind.
 */
package cn.teldenix.go.view;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import cn.teldenix.go.R;

public class PunishmentMoneyPaymentActivity$$ViewBinder<T extends PunishmentMoneyPaymentActivity> extends GoBaseActivity$$ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The returned unbinder owns the listener registrations; the target stays bound until its
    // unbind() is called.
    return new PunishmentMoneyPaymentActivity$$ViewBinder.InnerUnbinder<>(target, finder, source);
  }

  /**
   * Extends the base activity's unbinder so the inherited views are bound by the super constructor
   * and released by super.unbind().
   */
  protected static class InnerUnbinder<T extends PunishmentMoneyPaymentActivity> extends GoBaseActivity$$ViewBinder.InnerUnbinder<T> {
    /**
     * Each view field keeps a view that received a listener, so unbind can detach it later; views
     * bound only to a method are reachable from nowhere else.
     */
    private View view2131690014;

    private View view2131690011;

    private View view2131690012;

    private View view2131690015;

    private View view2131689999;

    private View view2131689757;

    private View view2131690002;

    private View view2131690005;

    private View view2131690013;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      // Runs before the lookups below, so the base class's views are bound first and a failure
      // there stops this binding too.
      super(target, finder, source);

      // A required lookup fails with the quoted description if the id is absent from the inflated
      // layout, so layout and fields must stay in step.
      target.punishmentNumberEditText = finder.findRequiredViewAsType(source, R.id.edittext_punishment_number, "field 'punishmentNumberEditText'", EditText.class);
      target.paymentProvinceTextView = finder.findRequiredViewAsType(source, R.id.textview_payment_province, "field 'paymentProvinceTextView'", TextView.class);
      target.paymentCityTextView = finder.findRequiredViewAsType(source, R.id.textview_payment_city, "field 'paymentCityTextView'", TextView.class);
      target.containerRelativeLayout = finder.findRequiredViewAsType(source, R.id.relative_container, "field 'containerRelativeLayout'", RelativeLayout.class);
      target.governmentDepartmentTextView = finder.findRequiredViewAsType(source, R.id.textview_government_department, "field 'governmentDepartmentTextView'", TextView.class);
      // One lookup serves both the field and the click method; castView then converts the plain
      // View to the Button type of the field.
      View view = finder.findRequiredView(source, R.id.btn_pay_online, "field 'payOnlineButton' and method 'getPaymentUrl'");
      target.payOnlineButton = finder.castView(view, R.id.btn_pay_online, "field 'payOnlineButton'");
      view2131690014 = view;
      // The debouncing listener suppresses a rapid repeat click, so a double tap starts one
      // payment request instead of two.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.getPaymentUrl();
        }
      });
      view = finder.findRequiredView(source, R.id.relativelayout_punishment_notice, "field 'punishmentNoticeRelativeLayout' and method 'showPunishmentNotice'");
      target.punishmentNoticeRelativeLayout = finder.castView(view, R.id.relativelayout_punishment_notice, "field 'punishmentNoticeRelativeLayout'");
      view2131690011 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.showPunishmentNotice();
        }
      });
      view = finder.findRequiredView(source, R.id.relativelayout_delete_icon, "field 'deleteIconRelativeLayout' and method 'cleanViolationNumber'");
      target.deleteIconRelativeLayout = finder.castView(view, R.id.relativelayout_delete_icon, "field 'deleteIconRelativeLayout'");
      view2131690012 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.cleanViolationNumber();
        }
      });
      view = finder.findRequiredView(source, R.id.textview_pay_by_car_notice, "field 'payByCarNotice' and method 'onPayByCarNoticeClicked'");
      target.payByCarNotice = finder.castView(view, R.id.textview_pay_by_car_notice, "field 'payByCarNotice'");
      view2131690015 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onPayByCarNoticeClicked();
        }
      });
      // This view has only a click binding, so nothing is stored on the target and the unbinder
      // field is its only reference.
      view = finder.findRequiredView(source, R.id.relativelayout_province, "method 'selectProvince'");
      view2131689999 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.selectProvince();
        }
      });
      // A second view is routed to showPunishmentNotice, so the notice row and this image button
      // open the same dialog.
      view = finder.findRequiredView(source, R.id.imagebutton_driving_license_notice, "method 'showPunishmentNotice'");
      view2131689757 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.showPunishmentNotice();
        }
      });
      view = finder.findRequiredView(source, R.id.relativelayout_payment_city, "method 'selectCity'");
      view2131690002 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.selectCity();
        }
      });
      view = finder.findRequiredView(source, R.id.relativelayout_payment_to_government_department, "method 'selectDepartment'");
      view2131690005 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.selectDepartment();
        }
      });
      // Pairs with the delete row above: both clear the decision number through
      // cleanViolationNumber.
      view = finder.findRequiredView(source, R.id.imagebutton_delete_icon, "method 'cleanViolationNumber'");
      view2131690013 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.cleanViolationNumber();
        }
      });
    }

    @Override
    public void unbind() {
      // The target is read into a local before super.unbind() runs, so the field clearing below
      // does not depend on this.target afterwards.
      T target = this.target;

      super.unbind();

      // Nulling the fields lets the views be released with the layout while the activity object is
      // still referenced elsewhere.
      target.punishmentNumberEditText = null;
      target.paymentProvinceTextView = null;
      target.paymentCityTextView = null;
      target.containerRelativeLayout = null;
      target.governmentDepartmentTextView = null;
      target.payOnlineButton = null;
      target.punishmentNoticeRelativeLayout = null;
      target.deleteIconRelativeLayout = null;
      target.payByCarNotice = null;

      // Listeners are removed before the references are dropped, because each listener's inner
      // class holds the target activity.
      view2131690014.setOnClickListener(null);
      view2131690014 = null;
      view2131690011.setOnClickListener(null);
      view2131690011 = null;
      view2131690012.setOnClickListener(null);
      view2131690012 = null;
      view2131690015.setOnClickListener(null);
      view2131690015 = null;
      view2131689999.setOnClickListener(null);
      view2131689999 = null;
      view2131689757.setOnClickListener(null);
      view2131689757 = null;
      view2131690002.setOnClickListener(null);
      view2131690002 = null;
      view2131690005.setOnClickListener(null);
      view2131690005 = null;
      view2131690013.setOnClickListener(null);
      view2131690013 = null;
    }
  }
}
