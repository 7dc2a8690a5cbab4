/*
 * Binds the main screen's views to MainActivity's fields and clears them again. bind creates an
 * InnerUnbinder, and its constructor looks up each view by id in the source through the Finder and
 * assigns it to the matching field of the target. The returned Unbinder's unbind sets every one of
 * those fields back to null and drops the target, after which a second unbind call throws.
 */
package cn.teldenix.go;

import android.support.design.widget.BottomNavigationView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import cn.teldenix.go.view.CustomViewPager;

/**
 * Serves as the ViewBinder for MainActivity and its subclasses; it holds no state of its own, so
 * one instance can serve any number of bind calls.
 */
public class MainActivity$$ViewBinder<T extends MainActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // All lookups happen in the InnerUnbinder constructor, so bind returns only after every field
    // is filled; a required view that is missing or of the wrong type fails the whole bind.
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends MainActivity> implements Unbinder {
    protected T target;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      // The quoted field name goes only into the error message that the finder raises when the id
      // is absent or the view is of another class.
      target.mViewPager = finder.findRequiredViewAsType(source, R.id.view_pager, "field 'mViewPager'", CustomViewPager.class);
      target.mLinGo = finder.findRequiredViewAsType(source, R.id.id_tab_go, "field 'mLinGo'", LinearLayout.class);
      target.mLinService = finder.findRequiredViewAsType(source, R.id.id_tab_service, "field 'mLinService'", LinearLayout.class);
      target.mLinMy = finder.findRequiredViewAsType(source, R.id.id_tab_my_info, "field 'mLinMy'", RelativeLayout.class);
      target.reportViolationRelativeLayout = finder.findRequiredViewAsType(source, R.id.linearlayout_report_violation_tab, "field 'reportViolationRelativeLayout'", LinearLayout.class);
      target.mImBtGo = finder.findRequiredViewAsType(source, R.id.imagbt_go, "field 'mImBtGo'", ImageButton.class);
      target.goTitleTextView = finder.findRequiredViewAsType(source, R.id.textview_go, "field 'goTitleTextView'", TextView.class);
      target.reportViolationImageButton = finder.findRequiredViewAsType(source, R.id.imagebutton_report_violation, "field 'reportViolationImageButton'", ImageButton.class);
      target.reportViolationTextView = finder.findRequiredViewAsType(source, R.id.textview_report_violation, "field 'reportViolationTextView'", TextView.class);
      target.mImBtService = finder.findRequiredViewAsType(source, R.id.imagbt_service, "field 'mImBtService'", ImageButton.class);
      target.serviceTitleTextView = finder.findRequiredViewAsType(source, R.id.textview_service, "field 'serviceTitleTextView'", TextView.class);
      target.mImBtMy = finder.findRequiredViewAsType(source, R.id.imagbt_my, "field 'mImBtMy'", ImageButton.class);
      target.myTitleTextView = finder.findRequiredViewAsType(source, R.id.textview_my, "field 'myTitleTextView'", TextView.class);
      // maskView is looked up without a type check because the field is declared as a plain View.
      target.maskView = finder.findRequiredView(source, R.id.view_mask, "field 'maskView'");
      target.unreadDotImageView = finder.findRequiredViewAsType(source, R.id.imageview_unread_dot, "field 'unreadDotImageView'", ImageView.class);
      target.mainContainerRelativeLayout = finder.findRequiredViewAsType(source, R.id.main_container, "field 'mainContainerRelativeLayout'", RelativeLayout.class);
      target.bottomNavigationView = finder.findRequiredViewAsType(source, R.id.navigation, "field 'bottomNavigationView'", BottomNavigationView.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A null target means unbind already ran, so a repeated call is rejected rather than
      // silently ignored.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.mViewPager = null;
      target.mLinGo = null;
      target.mLinService = null;
      target.mLinMy = null;
      target.reportViolationRelativeLayout = null;
      target.mImBtGo = null;
      target.goTitleTextView = null;
      target.reportViolationImageButton = null;
      target.reportViolationTextView = null;
      target.mImBtService = null;
      target.serviceTitleTextView = null;
      target.mImBtMy = null;
      target.myTitleTextView = null;
      target.maskView = null;
      target.unreadDotImageView = null;
      target.mainContainerRelativeLayout = null;
      target.bottomNavigationView = null;

      // Dropping the target lets the activity be collected even while this Unbinder is still
      // referenced, and marks the bindings as cleared.
      this.target = null;
    }
  }
}
