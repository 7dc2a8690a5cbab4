/*
 * Binds the violation report activity's layout views into its fields and wires click listeners
 * that forward to its handler methods. bind returns an InnerUnbinder whose constructor does all
 * the work, so that object is also the handle that undoes it. The base binder's views are bound
 * first, then this class's views. Views that carry a listener are kept in fields so unbind can
 * detach the listeners. unbind clears the base bindings, nulls every field it set on the activity
 * and removes each listener it added.
 */
package cn.teldenix.go.view.violationReport;

import android.support.v7.widget.AppCompatImageButton;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import cn.teldenix.go.R;
import cn.teldenix.go.view.GoBaseActivity$$ViewBinder;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.sunfusheng.marqueeview.MarqueeView;

public class ViolationReportMainActivity$$ViewBinder<T extends ViolationReportMainActivity> extends GoBaseActivity$$ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    // The unbinder is created generically over T, so subclasses of the activity reuse these same
    // bindings.
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends ViolationReportMainActivity> extends GoBaseActivity$$ViewBinder.InnerUnbinder<T> {
    /**
     * Only views that received a click listener are kept here. Field-only views are reached
     * through the target when unbinding, so they need no reference.
     */
    private View seeDetailView;
    private View myViolationReportView;
    private View takePhotoView;
    private View relativelayoutMyViolationReportView;
    private View relativelayoutTakePhotoView;
    private View yjjbView;
    private View lkfxView;
    private View lntcView;
    private View wfbgView;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      // The base binder runs first, so views declared in the base activity are bound before this
      // class's lookups.
      super(target, finder, source);

      // Each lookup finds the id in source and casts it to the given class. A missing view or a
      // wrong type throws, and the quoted description names the field in the error.
      target.yjjbRecyclerView = finder.findRequiredViewAsType(source, R.id.recyclerview_yjjb, "field 'yjjbRecyclerView'", RecyclerView.class);
      target.lkfxRecyclerView = finder.findRequiredViewAsType(source, R.id.recyclerview_lkfx, "field 'lkfxRecyclerView'", RecyclerView.class);
      target.lntcRecyclerView = finder.findRequiredViewAsType(source, R.id.recyclerview_lntc, "field 'lntcRecyclerView'", RecyclerView.class);
      target.wfbgRecyclerView = finder.findRequiredViewAsType(source, R.id.recyclerview_wfbg, "field 'wfbgRecyclerView'", RecyclerView.class);
      target.swipeToLoadLayout = finder.findRequiredViewAsType(source, R.id.swipeToLoadLayout, "field 'swipeToLoadLayout'", SwipeToLoadLayout.class);
      target.yjjbShowAllTextView = finder.findRequiredViewAsType(source, R.id.textview_yjjb_showall, "field 'yjjbShowAllTextView'", TextView.class);
      target.lkfxShowAllTextView = finder.findRequiredViewAsType(source, R.id.textview_lkfx_showall, "field 'lkfxShowAllTextView'", TextView.class);
      target.lntcShowAllTextView = finder.findRequiredViewAsType(source, R.id.textview_lntc_showall, "field 'lntcShowAllTextView'", TextView.class);
      target.wfbgShowAllTextView = finder.findRequiredViewAsType(source, R.id.textview_wfbg_showall, "field 'wfbgShowAllTextView'", TextView.class);
      target.marqueeView = finder.findRequiredViewAsType(source, R.id.marqueeView, "field 'marqueeView'", MarqueeView.class);
      target.marqueeViewRelativeLayout = finder.findRequiredViewAsType(source, R.id.relativelayout_marqueeView, "field 'marqueeViewRelativeLayout'", RelativeLayout.class);
      // This view is both a field and a click target. It is found once untyped, and the
      // description names both uses so an error points at each. castView then checks the type for
      // the field, while the raw view gets the listener.
      View view = finder.findRequiredView(source, R.id.textview_see_detail, "field 'seeDetailTextView' and method 'onViolationReportNoticeClicked'");
      target.seeDetailTextView = (TextView) finder.castView(view, R.id.textview_see_detail, "field 'seeDetailTextView'");
      seeDetailView = view;
      // Debouncing drops rapid repeat clicks, and doClick only forwards to the activity method.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViolationReportNoticeClicked();
        }
      });
      // Both the image button and the relative layout further down forward to showSelectOption, so
      // either one opens the same menu.
      view = finder.findRequiredView(source, R.id.imagebutton_my_violation_report, "field 'myViolationReportImageButton' and method 'showSelectOption'");
      target.myViolationReportImageButton = (AppCompatImageButton) finder.castView(view, R.id.imagebutton_my_violation_report, "field 'myViolationReportImageButton'");
      myViolationReportView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.showSelectOption();
        }
      });
      view = finder.findRequiredView(source, R.id.imagebutton_take_photo, "field 'takePhotoImageButton' and method 'goToReportViolationActivity'");
      target.takePhotoImageButton = (AppCompatImageButton) finder.castView(view, R.id.imagebutton_take_photo, "field 'takePhotoImageButton'");
      takePhotoView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.goToReportViolationActivity();
        }
      });
      // This layout binds only a click handler and no field, so only the listener reference is
      // stored.
      view = finder.findRequiredView(source, R.id.relativelayout_my_violation_report, "method 'showSelectOption'");
      relativelayoutMyViolationReportView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.showSelectOption();
        }
      });
      view = finder.findRequiredView(source, R.id.relativelayout_take_photo, "method 'goToReportViolationActivity'");
      relativelayoutTakePhotoView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.goToReportViolationActivity();
        }
      });
      // All four panels share showAllViolationReport and pass the clicked view, and the activity
      // branches on its id.
      view = finder.findRequiredView(source, R.id.relativelayout_yjjb, "method 'showAllViolationReport'");
      yjjbView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.showAllViolationReport(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.relativelayout_lkfx, "method 'showAllViolationReport'");
      lkfxView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.showAllViolationReport(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.relativelayout_lntc, "method 'showAllViolationReport'");
      lntcView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.showAllViolationReport(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.relativelayout_wfbg, "method 'showAllViolationReport'");
      wfbgView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.showAllViolationReport(p0);
        }
      });
    }

    /**
     * Runs the base unbind, then nulls the activity's fields, then detaches each listener and
     * drops the view references.
     */
    @Override public void unbind() {
      // The target is copied into a local before super.unbind runs, and all later clearing goes
      // through that local.
      T target = this.target;

      super.unbind();

      target.yjjbRecyclerView = null;
      target.lkfxRecyclerView = null;
      target.lntcRecyclerView = null;
      target.wfbgRecyclerView = null;
      target.swipeToLoadLayout = null;
      target.yjjbShowAllTextView = null;
      target.lkfxShowAllTextView = null;
      target.lntcShowAllTextView = null;
      target.wfbgShowAllTextView = null;
      target.marqueeView = null;
      target.marqueeViewRelativeLayout = null;
      target.seeDetailTextView = null;
      target.myViolationReportImageButton = null;
      target.takePhotoImageButton = null;

      // Removing the listener drops the anonymous class that captured target, so the view no
      // longer references the activity.
      seeDetailView.setOnClickListener(null);
      seeDetailView = null;
      myViolationReportView.setOnClickListener(null);
      myViolationReportView = null;
      takePhotoView.setOnClickListener(null);
      takePhotoView = null;
      relativelayoutMyViolationReportView.setOnClickListener(null);
      relativelayoutMyViolationReportView = null;
      relativelayoutTakePhotoView.setOnClickListener(null);
      relativelayoutTakePhotoView = null;
      yjjbView.setOnClickListener(null);
      yjjbView = null;
      lkfxView.setOnClickListener(null);
      lkfxView = null;
      lntcView.setOnClickListener(null);
      lntcView = null;
      wfbgView.setOnClickListener(null);
      wfbgView = null;
    }
  }
}
