/*
 * Connects a TrafficConditionFragment to its inflated views: bind() hands the work to
 * InnerUnbinder, whose constructor looks up each required view in the source through the Finder,
 * stores it in the fragment's fields and attaches click listeners that call the fragment's handler
 * methods. The unbinder keeps the three clickable views so that unbind() can detach their
 * listeners later. unbind() must be called at most once after binding, because it nulls the target
 * and a second call throws.
 */
package cn.teldenix.go.view.fragment;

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

public class TrafficConditionFragment$$ViewBinder<T extends TrafficConditionFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  /**
   * Holds the bound fragment and the clicked views for the lifetime of one binding, so that
   * unbind() can undo exactly what the constructor set up.
   */
  protected static class InnerUnbinder<T extends TrafficConditionFragment> implements Unbinder {
    protected T target;

    /**
     * Kept only so unbind() can reach the add-road-section button and clear its listener.
     */
    private View view2131690269;

    private View view2131690266;

    private View view2131689728;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      View view;
      // Each lookup finds the id in source and casts it to the given class; the quoted description
      // names the field in the error raised when the view is missing or has the wrong type.
      target.roadConditionRecyclerView = finder.findRequiredViewAsType(source, R.id.swipe_target, "field 'roadConditionRecyclerView'", RecyclerView.class);
      target.homeAndOfficeRelativeLayout = finder.findRequiredViewAsType(source, R.id.relativelayout_home_and_office, "field 'homeAndOfficeRelativeLayout'", RelativeLayout.class);
      target.homeAndOfficeTextView = finder.findRequiredViewAsType(source, R.id.textview_home_and_office, "field 'homeAndOfficeTextView'", TextView.class);
      target.addRoadRelativeLayout = finder.findRequiredViewAsType(source, R.id.relativelayout_add_road, "field 'addRoadRelativeLayout'", RelativeLayout.class);
      target.swipeToLoadLayout = finder.findRequiredViewAsType(source, R.id.swipeToLoadLayout, "field 'swipeToLoadLayout'", SwipeToLoadLayout.class);
      // The add-road-section button is both a field and a click target, so it is found once and
      // then cast for the field.
      view = finder.findRequiredView(source, R.id.btn_add_road_section, "field 'addRoadSectionButton' and method 'goToAddRoadSectionActivity'");
      target.addRoadSectionButton = finder.castView(view, R.id.btn_add_road_section, "field 'addRoadSectionButton'");
      view2131690269 = view;
      // ButterKnife's debouncing listener suppresses rapid repeated clicks before forwarding to
      // the fragment method.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.goToAddRoadSectionActivity();
        }
      });
      view = finder.findRequiredView(source, R.id.btn_start_receive_message, "method 'startReceiveMessage'");
      view2131690266 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.startReceiveMessage();
        }
      });
      view = finder.findRequiredView(source, R.id.imagebutton_edit_home_and_office, "method 'editHomeAndOfficeAddress'");
      view2131689728 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.editHomeAndOfficeAddress();
        }
      });
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A null target means bindings were already cleared, so a second unbind() fails here instead
      // of touching null fields.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.roadConditionRecyclerView = null;
      target.homeAndOfficeRelativeLayout = null;
      target.homeAndOfficeTextView = null;
      target.addRoadRelativeLayout = null;
      target.swipeToLoadLayout = null;
      target.addRoadSectionButton = null;

      // Listeners are removed before the references are dropped so that the views no longer call
      // into the fragment.
      view2131690269.setOnClickListener(null);
      view2131690269 = null;
      view2131690266.setOnClickListener(null);
      view2131690266 = null;
      view2131689728.setOnClickListener(null);
      view2131689728 = null;

      this.target = null;
    }
  }
}
