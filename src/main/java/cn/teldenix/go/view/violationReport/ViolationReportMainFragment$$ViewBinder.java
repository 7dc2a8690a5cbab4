/*
 * Binds the violation report fragment's layout views to its fields and connects click handlers on
 * ten views to the fragment's methods. It uses ButterKnife's Finder to look up each view in the
 * source. The views that receive listeners are kept in fields. unbind() later nulls the fragment's
 * fields, detaches every listener and clears the target. bind() must run before the fragment
 * touches any bound field, and unbind() may run only once per binding.
 */
package cn.teldenix.go.view.violationReport;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import cn.teldenix.go.R;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.sunfusheng.marqueeview.MarqueeView;

/**
 * bind() creates the unbinder, and the binding happens inside its constructor; the caller keeps
 * the returned Unbinder and calls unbind() when the views go away.
 */
public class ViolationReportMainFragment$$ViewBinder<T extends ViolationReportMainFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  /**
   * Holds the bound fragment and every view that received a click listener, so unbind can undo
   * exactly what the constructor set up.
   */
  protected static class InnerUnbinder<T extends ViolationReportMainFragment> implements Unbinder {
    /**
     * Each of these View fields keeps one view that got a listener in the constructor; unbind()
     * uses them to set that listener back to null.
     */
    private View view2131624663;

    private View view2131624662;

    private View view2131624661;

    private View view2131624660;

    private View view2131624665;

    private View view2131624668;

    private View view2131624671;

    private View view2131624674;

    private View view2131624659;

    private View view2131624115;

    /**
     * Stays non-null while bindings are live; unbind() sets it to null, which is what its guard
     * checks.
     */
    protected T target;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      View view;
      // findRequiredViewAsType throws if the view is missing or has another type; the quoted
      // description names the field in that error message.
      target.yjjbRecyclerView = finder.findRequiredViewAsType(source, R.id.recyclerview_yjjb, "field 'yjjbRecyclerView'", RecyclerView.class);
      target.lkfxRecyclerView = finder.findRequiredViewAsType(source, R.id.recyclerview_lkfx, "field 'lkfxRecyclerView'", RecyclerView.class);
      target.lntcRecyclerView = finder.findRequiredViewAsType(source, R.id.recyclerview_lntc, "field 'lntcRecyclerView'", RecyclerView.class);
      target.wfbgRecyclerView = finder.findRequiredViewAsType(source, R.id.recyclerview_wfbg, "field 'wfbgRecyclerView'", RecyclerView.class);
      target.currentCityTextView = finder.findRequiredViewAsType(source, R.id.textview_current_city, "field 'currentCityTextView'", TextView.class);
      target.swipeToLoadLayout = finder.findRequiredViewAsType(source, R.id.swipeToLoadLayout, "field 'swipeToLoadLayout'", SwipeToLoadLayout.class);
      target.yjjbShowAllTextView = finder.findRequiredViewAsType(source, R.id.textview_yjjb_showall, "field 'yjjbShowAllTextView'", TextView.class);
      target.lkfxShowAllTextView = finder.findRequiredViewAsType(source, R.id.textview_lkfx_showall, "field 'lkfxShowAllTextView'", TextView.class);
      target.lntcShowAllTextView = finder.findRequiredViewAsType(source, R.id.textview_lntc_showall, "field 'lntcShowAllTextView'", TextView.class);
      target.wfbgShowAllTextView = finder.findRequiredViewAsType(source, R.id.textview_wfbg_showall, "field 'wfbgShowAllTextView'", TextView.class);
      target.marqueeView = finder.findRequiredViewAsType(source, R.id.marqueeView, "field 'marqueeView'", MarqueeView.class);
      target.marqueeViewRelativeLayout = finder.findRequiredViewAsType(source, R.id.relativelayout_marqueeView, "field 'marqueeViewRelativeLayout'", RelativeLayout.class);
      // This view is both a field and a click target, so it is looked up once and then cast; the
      // description string names both uses.
      view = finder.findRequiredView(source, R.id.textview_see_detail, "field 'seeDetailTextView' and method 'onViolationReportNoticeClicked'");
      target.seeDetailTextView = finder.castView(view, R.id.textview_see_detail, "field 'seeDetailTextView'");
      view2131624115 = view;
      // DebouncingOnClickListener routes the click to doClick and suppresses rapid repeated
      // clicks, so a double tap does not run the handler twice.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViolationReportNoticeClicked();
        }
      });
      // The row and the image button both call showSelectOption, so a tap on either one opens the
      // same menu.
      view = finder.findRequiredView(source, R.id.relativelayout_my_violation_report, "method 'showSelectOption'");
      view2131624662 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.showSelectOption();
        }
      });
      view = finder.findRequiredView(source, R.id.imagebutton_my_violation_report, "method 'showSelectOption'");
      view2131624663 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.showSelectOption();
        }
      });
      // These two views share goToReportViolationActivity in the same way as the menu pair above.
      view = finder.findRequiredView(source, R.id.relativelayout_take_photo, "method 'goToReportViolationActivity'");
      view2131624660 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.goToReportViolationActivity();
        }
      });
      view = finder.findRequiredView(source, R.id.imagebutton_take_photo, "method 'goToReportViolationActivity'");
      view2131624661 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.goToReportViolationActivity();
        }
      });
      // The four category rows pass the clicked view through, and showAllViolationReport uses its
      // id to decide which category to open.
      view = finder.findRequiredView(source, R.id.relativelayout_yjjb, "method 'showAllViolationReport'");
      view2131624665 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.showAllViolationReport(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.relativelayout_lkfx, "method 'showAllViolationReport'");
      view2131624668 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.showAllViolationReport(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.relativelayout_lntc, "method 'showAllViolationReport'");
      view2131624671 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.showAllViolationReport(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.relativelayout_wfbg, "method 'showAllViolationReport'");
      view2131624674 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.showAllViolationReport(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.relativelayout_city, "method 'goToCitySelectionActivity'");
      view2131624659 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.goToCitySelectionActivity();
        }
      });
    }

    @Override
    public void unbind() {
      // A second call fails here, because the first call has already set target to null.
      if (this.target == null) throw new IllegalStateException("Bindings already cleared.");

      // Clears every bound field so the fragment holds no references to the views after unbinding.
      target.yjjbRecyclerView = null;
      target.lkfxRecyclerView = null;
      target.lntcRecyclerView = null;
      target.wfbgRecyclerView = null;
      target.currentCityTextView = null;
      target.swipeToLoadLayout = null;
      target.yjjbShowAllTextView = null;
      target.lkfxShowAllTextView = null;
      target.lntcShowAllTextView = null;
      target.wfbgShowAllTextView = null;
      target.marqueeView = null;
      target.marqueeViewRelativeLayout = null;
      target.seeDetailTextView = null;

      // Each anonymous listener captures target, so it is removed before its view field is
      // dropped.
      view2131624115.setOnClickListener(null);
      view2131624115 = null;
      view2131624662.setOnClickListener(null);
      view2131624662 = null;
      view2131624663.setOnClickListener(null);
      view2131624663 = null;
      view2131624660.setOnClickListener(null);
      view2131624660 = null;
      view2131624661.setOnClickListener(null);
      view2131624661 = null;
      view2131624665.setOnClickListener(null);
      view2131624665 = null;
      view2131624668.setOnClickListener(null);
      view2131624668 = null;
      view2131624671.setOnClickListener(null);
      view2131624671 = null;
      view2131624674.setOnClickListener(null);
      view2131624674 = null;
      view2131624659.setOnClickListener(null);
      view2131624659 = null;

      // Cleared last, after all listeners are gone, so the guard above only trips on a call that
      // comes after a complete unbind.
      this.target = null;
    }
  }
}
