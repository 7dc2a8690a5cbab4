/*
 * Fills the eight view fields of a RoadConditionAdapter.ViewHolder from its item view, and clears
 * them again on unbind. bind hands the finder, holder and source to an InnerUnbinder. Its
 * constructor looks up each view by resource id, checks its type and assigns it to the holder. The
 * returned Unbinder's unbind then nulls the same fields. The holder's constructor reaches this
 * through ButterKnife.bind and uses the fields right after, so every lookup has to succeed first.
 */
package cn.teldenix.go.view.adapter;

import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import cn.teldenix.go.R;

import net.cachapa.expandablelayout.ExpandableLayout;

public class RoadConditionAdapter$ViewHolder$$ViewBinder<T extends cn.teldenix.go.view.adapter.RoadConditionAdapter.ViewHolder> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  /**
   * Keeps the holder so unbind can release its views; a null target means the bindings were
   * already cleared.
   */
  protected static class InnerUnbinder<T extends cn.teldenix.go.view.adapter.RoadConditionAdapter.ViewHolder> implements Unbinder {
    protected T target;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      // Each lookup throws, with a message naming the field, if the id is not in the item view or
      // the view is not of the given class. roadEventRecyclerView is looked up under the
      // linearlayout_road_event id, so that layout entry must be a RecyclerView.
      target.roadConditionImageRecyclerView = finder.findRequiredViewAsType(source, R.id.recyclerview_road_condition_image, "field 'roadConditionImageRecyclerView'", RecyclerView.class);
      target.roadNameTextView = finder.findRequiredViewAsType(source, R.id.textview_road_name, "field 'roadNameTextView'", TextView.class);
      target.roadSpeedTextView = finder.findRequiredViewAsType(source, R.id.textview_road_speed, "field 'roadSpeedTextView'", TextView.class);
      target.roadEventRecyclerView = finder.findRequiredViewAsType(source, R.id.linearlayout_road_event, "field 'roadEventRecyclerView'", RecyclerView.class);
      target.expandableLayout = finder.findRequiredViewAsType(source, R.id.expandable_layout, "field 'expandableLayout'", ExpandableLayout.class);
      target.roadSpeedRelativeLayout = finder.findRequiredViewAsType(source, R.id.relativelayout_road_speed, "field 'roadSpeedRelativeLayout'", RelativeLayout.class);
      target.eventIconImageView = finder.findRequiredViewAsType(source, R.id.imageview_event_icon, "field 'eventIconImageView'", ImageView.class);
      target.imageIconImageView = finder.findRequiredViewAsType(source, R.id.imageview_image_icon, "field 'imageIconImageView'", ImageView.class);
    }

    @Override public void unbind() {
      T target = this.target;
      // A second call to unbind fails here because the first call nulled target at its end.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.roadConditionImageRecyclerView = null;
      target.roadNameTextView = null;
      target.roadSpeedTextView = null;
      target.roadEventRecyclerView = null;
      target.expandableLayout = null;
      target.roadSpeedRelativeLayout = null;
      target.eventIconImageView = null;
      target.imageIconImageView = null;

      // Clearing the target last makes each unbinder single-use.
      this.target = null;
    }
  }
}
