/*
 * Binds the view fields and click handlers of ViolationDetailActivity for ButterKnife. bind
 * creates an InnerUnbinder. Its constructor first lets the GoBaseActivity binder handle its part
 * of the target. It then looks up each required view in source, casts it to the field's type and
 * stores it on the target. For clickable views it attaches a DebouncingOnClickListener that calls
 * a method on the activity, and it keeps that view in a field so unbind can detach the listener
 * later. unbind undoes both steps, clearing every field it set and every listener it added.
 */
package cn.teldenix.go.view;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import cn.teldenix.go.R;

public class ViolationDetailActivity$$ViewBinder<T extends ViolationDetailActivity> extends cn.teldenix.go.view.GoBaseActivity$$ViewBinder<T> {
  /**
   * The returned Unbinder is the caller's only handle for undoing this binding, so it must be kept
   * until the target's views are torn down.
   */
  @Override public Unbinder bind(Finder finder, final T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  /**
   * Extending the base InnerUnbinder chains binding and unbinding, so the activity's inherited
   * fields are handled alongside its own.
   */
  protected static class InnerUnbinder<T extends cn.teldenix.go.view.ViolationDetailActivity> extends cn.teldenix.go.view.GoBaseActivity$$ViewBinder.InnerUnbinder<T> {
    /**
     * Each of these fields holds a view that received a click listener. It is kept only so unbind
     * can remove that listener.
     */
    private View view2131690128;

    private View view2131690198;

    private View view2131690132;

    private View view2131690123;

    private View view2131689757;

    private View view2131690200;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      // The base binder runs before any field of this class is touched.
      super(target, finder, source);

      View view;
      target.violationTimeTextView = finder.findRequiredViewAsType(source, R.id.tv_violation_time, "field 'violationTimeTextView'", TextView.class);
      target.violationDescriptionTextView = finder.findRequiredViewAsType(source, R.id.tv_violation_description, "field 'violationDescriptionTextView'", TextView.class);
      target.violationMoneyTextView = finder.findRequiredViewAsType(source, R.id.tv_violation_money, "field 'violationMoneyTextView'", TextView.class);
      target.violationScoreTextView = finder.findRequiredViewAsType(source, R.id.tv_violation_score, "field 'violationScoreTextView'", TextView.class);
      target.violationCountInCurrentAddress = finder.findRequiredViewAsType(source, R.id.tv_violation_count_in_current_address, "field 'violationCountInCurrentAddress'", TextView.class);
      target.violationAddressTextView = finder.findRequiredViewAsType(source, R.id.tv_violation_addess, "field 'violationAddressTextView'", TextView.class);
      target.znjTextView = finder.findRequiredViewAsType(source, R.id.tv_violation_znj, "field 'znjTextView'", TextView.class);
      target.dashViewo = finder.findRequiredView(source, R.id.dash_o, "field 'dashViewo'");
      target.dashViews = finder.findRequiredView(source, R.id.dash_s, "field 'dashViews'");
      // The button is fetched once as a plain View, so the same object serves both the field,
      // through castView, and the click listener. The description names both uses so a missing id
      // reports each of them.
      view = finder.findRequiredView(source, R.id.btn_handle_violation_online, "field 'handleViolationOnLineButton' and method 'goToHandleViolationActivity'");
      target.handleViolationOnLineButton = finder.castView(view, R.id.btn_handle_violation_online, "field 'handleViolationOnLineButton'");
      view2131690128 = view;
      // DebouncingOnClickListener drops a click that arrives before the previous one has been let
      // through on the main thread, so a quick double tap starts the screen once.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.goToHandleViolationActivity();
        }
      });
      target.canNotHandleNoticeTextView = finder.findRequiredViewAsType(source, R.id.textview_can_not_handle_notice, "field 'canNotHandleNoticeTextView'", TextView.class);
      target.znjLinearLayout = finder.findRequiredViewAsType(source, R.id.linearlayout_violation_znj, "field 'znjLinearLayout'", RelativeLayout.class);
      target.statusImageView = finder.findRequiredViewAsType(source, R.id.imageview_status, "field 'statusImageView'", ImageView.class);
      target.jdsbhTextView = finder.findRequiredViewAsType(source, R.id.textview_jdsbh, "field 'jdsbhTextView'", TextView.class);
      target.violationTypeTextView = finder.findRequiredViewAsType(source, R.id.textview_violation_type, "field 'violationTypeTextView'", TextView.class);
      view = finder.findRequiredView(source, R.id.top_cancel_tv, "method 'cancel'");
      view2131690198 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.cancel();
        }
      });
      view = finder.findRequiredView(source, R.id.linearlayout_comments, "method 'goToCommentActivity'");
      view2131690132 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.goToCommentActivity();
        }
      });
      view = finder.findRequiredView(source, R.id.relativelayout_znj_notice, "method 'showZnjNotice'");
      view2131690123 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.showZnjNotice();
        }
      });
      // A second view shares showZnjNotice, so it gets its own listener and its own stored field
      // for unbind to clear.
      view = finder.findRequiredView(source, R.id.imagebutton_driving_license_notice, "method 'showZnjNotice'");
      view2131689757 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.showZnjNotice();
        }
      });
      view = finder.findRequiredView(source, R.id.top_action_tv, "method 'goToHelpAndFeedbackActivity'");
      view2131690200 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.goToHelpAndFeedbackActivity();
        }
      });
    }

    @Override
    public void unbind() {
      // The target is read into a local before super.unbind(), so clearing the fields below does
      // not depend on what the base class does to this.target.
      T target = this.target;

      super.unbind();

      // After this, every bound field on the activity is null, so code running after unbind must
      // not read them.
      target.violationTimeTextView = null;
      target.violationDescriptionTextView = null;
      target.violationMoneyTextView = null;
      target.violationScoreTextView = null;
      target.violationCountInCurrentAddress = null;
      target.violationAddressTextView = null;
      target.znjTextView = null;
      target.dashViewo = null;
      target.dashViews = null;
      target.handleViolationOnLineButton = null;
      target.canNotHandleNoticeTextView = null;
      target.znjLinearLayout = null;
      target.statusImageView = null;
      target.jdsbhTextView = null;
      target.violationTypeTextView = null;

      // Removing the listeners drops the anonymous classes' hold on target. unbind can run only
      // once: a second call would dereference these already-nulled view fields.
      view2131690128.setOnClickListener(null);
      view2131690128 = null;
      view2131690198.setOnClickListener(null);
      view2131690198 = null;
      view2131690132.setOnClickListener(null);
      view2131690132 = null;
      view2131690123.setOnClickListener(null);
      view2131690123 = null;
      view2131689757.setOnClickListener(null);
      view2131689757 = null;
      view2131690200.setOnClickListener(null);
      view2131690200 = null;
    }
  }
}
