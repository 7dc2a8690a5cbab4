/*
 * Connects the views of a MyInfoFragment layout to the fragment's fields and click handlers
 * through ButterKnife. bind creates an InnerUnbinder, whose constructor finds each view in source
 * through the Finder, fills six fields on the target and attaches debounced click listeners that
 * call the target's navigation, logout and share methods. Views that get a listener are kept in
 * private fields so unbind can detach every listener and drop the references. unbind can run only
 * once per bind.
 */
package cn.teldenix.go.view.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import cn.teldenix.go.R;

/**
 * Holds no state of its own, so each bind call yields an independent unbinder for the given
 * target.
 */
public class MyInfoFragment$$ViewBinder<T extends MyInfoFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    // All lookup and listener wiring happens in the InnerUnbinder constructor, so the returned
    // object already holds every reference it will later release.
    return new InnerUnbinder<>(target, finder, source);
  }

  /**
   * Keeps the target and the clickable views between bind and unbind; a null target marks the
   * bindings as already cleared.
   */
  protected static class InnerUnbinder<T extends MyInfoFragment> implements Unbinder {
    protected T target;

    /**
     * Each of these fields keeps one clickable view so unbind can remove its listener; views that
     * only fill a target field without a listener are not stored.
     */
    private View view2131689949;

    private View view2131689950;

    private View view2131689951;

    private View view2131689887;

    private View view2131689946;

    private View view2131689948;

    private View view2131689944;

    private View view2131689959;

    private View view2131689956;

    private View view2131689952;

    private View view2131689954;

    private View view2131690276;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      View view;
      // findRequiredView fails instead of returning null when the id is absent, and the
      // description names the field and method so the error points at the binding that needed the
      // view.
      view = finder.findRequiredView(source, R.id.linearlayout_my_car, "field 'myCarRelativeLayout' and method 'goToMyCarActivity'");
      // This view both fills a field and gets a click handler, so it is cast to the field's type
      // and also stored for unbind.
      target.myCarRelativeLayout = finder.castView(view, R.id.linearlayout_my_car, "field 'myCarRelativeLayout'");
      view2131689949 = view;
      // DebouncingOnClickListener ignores a click that follows a handled click too closely, so a
      // quick double tap opens the screen once.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.goToMyCarActivity();
        }
      });
      view = finder.findRequiredView(source, R.id.linearlayout_my_billing, "field 'myBillingRelativeLayout' and method 'goToMyBillingActivity'");
      target.myBillingRelativeLayout = finder.castView(view, R.id.linearlayout_my_billing, "field 'myBillingRelativeLayout'");
      view2131689950 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.goToMyBillingActivity();
        }
      });
      // These four views get no click handler, so they are cast straight to the field's class and
      // not kept for unbind; loginOutRelativeLayout is cast to LinearLayout, matching its field
      // type.
      target.loginedRelativeLayout = finder.findRequiredViewAsType(source, R.id.relative_logined, "field 'loginedRelativeLayout'", RelativeLayout.class);
      target.notLoginRelativeLayout = finder.findRequiredViewAsType(source, R.id.relative_not_login, "field 'notLoginRelativeLayout'", RelativeLayout.class);
      target.loginOutRelativeLayout = finder.findRequiredViewAsType(source, R.id.relative_login_out, "field 'loginOutRelativeLayout'", LinearLayout.class);
      target.unreadDotImageView = finder.findRequiredViewAsType(source, R.id.imageview_unread_dot, "field 'unreadDotImageView'", ImageView.class);
      view = finder.findRequiredView(source, R.id.linearlayout_my_message, "method 'goToMyMessageActivity'");
      view2131689951 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.goToMyMessageActivity();
        }
      });
      view = finder.findRequiredView(source, R.id.avatar, "method 'goToMyPersonalInfoActivity'");
      view2131689887 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.goToMyPersonalInfoActivity();
        }
      });
      // This view and the next both call goToLoginActivity, each through its own listener and
      // stored reference.
      view = finder.findRequiredView(source, R.id.imageview_not_login, "method 'goToLoginActivity'");
      view2131689946 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.goToLoginActivity();
        }
      });
      view = finder.findRequiredView(source, R.id.btn_edit_my_info_not_login, "method 'goToLoginActivity'");
      view2131689948 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.goToLoginActivity();
        }
      });
      view = finder.findRequiredView(source, R.id.btn_edit_my_info, "method 'goToEditMyInfoActivity'");
      view2131689944 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.goToEditMyInfoActivity();
        }
      });
      view = finder.findRequiredView(source, R.id.btn_quit, "method 'logout'");
      view2131689959 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.logout();
        }
      });
      view = finder.findRequiredView(source, R.id.relative_share, "method 'shareToSocialNetwork'");
      view2131689956 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.shareToSocialNetwork();
        }
      });
      view = finder.findRequiredView(source, R.id.relative_feedback, "method 'goToFeedbackActivity'");
      view2131689952 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.goToFeedbackActivity();
        }
      });
      view = finder.findRequiredView(source, R.id.relative_about, "method 'goToAboutActivity'");
      view2131689954 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.goToAboutActivity();
        }
      });
      view = finder.findRequiredView(source, R.id.rl_third_link, "method 'goThirdLinkActivity'");
      view2131690276 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.goThirdLinkActivity();
        }
      });
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A second unbind finds target null and throws here instead of touching views that were
      // already cleared.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      // Nulling the target's fields stops the fragment from holding these views after unbinding.
      target.myCarRelativeLayout = null;
      target.myBillingRelativeLayout = null;
      target.loginedRelativeLayout = null;
      target.notLoginRelativeLayout = null;
      target.loginOutRelativeLayout = null;
      target.unreadDotImageView = null;

      // Each listener is removed before its view reference is dropped, because the anonymous
      // listener holds the target and would keep it reachable from the view.
      view2131689949.setOnClickListener(null);
      view2131689949 = null;
      view2131689950.setOnClickListener(null);
      view2131689950 = null;
      view2131689951.setOnClickListener(null);
      view2131689951 = null;
      view2131689887.setOnClickListener(null);
      view2131689887 = null;
      view2131689946.setOnClickListener(null);
      view2131689946 = null;
      view2131689948.setOnClickListener(null);
      view2131689948 = null;
      view2131689944.setOnClickListener(null);
      view2131689944 = null;
      view2131689959.setOnClickListener(null);
      view2131689959 = null;
      view2131689956.setOnClickListener(null);
      view2131689956 = null;
      view2131689952.setOnClickListener(null);
      view2131689952 = null;
      view2131689954.setOnClickListener(null);
      view2131689954 = null;
      view2131690276.setOnClickListener(null);
      view2131690276 = null;

      // Cleared last, so the check at the top reports only an unbind that ran to the end.
      this.target = null;
    }
  }
}
