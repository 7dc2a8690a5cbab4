/*
 * Binds the payment screen's count label and account input to the activity's fields, on top of
 * what the parent binder binds. It also wires the view-prized-report link and the confirm button
 * to the activity's methods. bind only creates an InnerUnbinder, whose constructor does every
 * lookup at once. unbind later detaches both click listeners and clears the fields, so each bind
 * must be paired with one unbind over the activity's lifetime.
 */
package cn.teldenix.go.view.violationReport;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import cn.teldenix.go.R;
import cn.teldenix.go.view.GoBaseActivity$$ViewBinder;

public class AddViolationReportPaymentActivity$$ViewBinder<T extends AddViolationReportPaymentActivity> extends GoBaseActivity$$ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends AddViolationReportPaymentActivity> extends GoBaseActivity$$ViewBinder.InnerUnbinder<T> {
    /**
     * The click targets are kept here so unbind can detach their listeners; the activity's own
     * fields are cleared directly instead.
     */
    private View view2131689647;

    private View view2131689649;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      super(target, finder, source);

      View view;
      // Each required lookup fails with the quoted description if the id is missing from the
      // layout, so the layout and the activity field must change together.
      target.prizedReportCount = finder.findRequiredViewAsType(source, R.id.textview_prized_report_count, "field 'prizedReportCount'", TextView.class);
      target.aliPayAccountEditText = finder.findRequiredViewAsType(source, R.id.edittext_alipay_account, "field 'aliPayAccountEditText'", EditText.class);
      view = finder.findRequiredView(source, R.id.textview_view_prized_report, "method 'goToPrizedViolationReportActivity'");
      view2131689647 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.goToPrizedViolationReportActivity();
        }
      });
      view = finder.findRequiredView(source, R.id.btn_confirm, "method 'transferPrizeMoneyToAliPay'");
      view2131689649 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          // Unlike the other handler, this one passes the clicked view on, which the activity uses
          // to hide the keyboard.
          target.transferPrizeMoneyToAliPay(p0);
        }
      });
    }

    @Override public void unbind() {
      // The target is read into a local before super.unbind runs, so the clearing below uses that
      // reference whatever the parent does to its own copy.
      T target = (T) this.target;
      super.unbind();

      target.prizedReportCount = null;
      target.aliPayAccountEditText = null;

      view2131689647.setOnClickListener(null);
      view2131689647 = null;
      view2131689649.setOnClickListener(null);
      view2131689649 = null;
    }
  }
}
