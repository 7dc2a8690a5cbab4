/*
 * Fills the two view fields of a RoadConditionVideoAdapter.RoadConditionViewHolder and sends
 * clicks on the cover image to the holder's onVideoClicked. unbind nulls the fields and detaches
 * the click listener.
 */
package cn.teldenix.go.view.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import cn.teldenix.go.R;

public class RoadConditionVideoAdapter$RoadConditionViewHolder$$ViewBinder<T extends cn.teldenix.go.view.adapter.RoadConditionVideoAdapter.RoadConditionViewHolder> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends cn.teldenix.go.view.adapter.RoadConditionVideoAdapter.RoadConditionViewHolder> implements Unbinder {
    protected T target;

    /**
     * Holds the clicked view so unbind can remove its listener after the holder's field has been
     * nulled.
     */
    private View imageView2131690448;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      View view;
      // A single lookup serves both the field and the click method; castView then checks that the
      // view is an ImageView.
      view = finder.findRequiredView(source, R.id.imageview_road_condition_video, "field 'roadConditionVideoImageView' and method 'onVideoClicked'");
      target.roadConditionVideoImageView = (ImageView) finder.castView(view, R.id.imageview_road_condition_video, "field 'roadConditionVideoImageView'");
      imageView2131690448 = view;
      // ButterKnife's debouncing listener ignores rapid repeated clicks before forwarding to the
      // holder.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onVideoClicked();
        }
      });
      target.videoTitleTextView = finder.findRequiredViewAsType(source, R.id.textview_video_title, "field 'videoTitleTextView'", TextView.class);
    }

    @Override public void unbind() {
      T target = this.target;
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.roadConditionVideoImageView = null;
      target.videoTitleTextView = null;

      // Detaching the listener stops later clicks from calling into a holder whose views are
      // cleared.
      imageView2131690448.setOnClickListener(null);
      imageView2131690448 = null;

      this.target = null;
    }
  }
}
