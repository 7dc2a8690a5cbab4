/*
 * Binds the video view and delete icon of VideoPlayActivity by id, and routes clicks on the delete
 * icon and on the root layout to deleteImage and goBack through debouncing listeners. The
 * constructor does every lookup and listener setup at once; unbind undoes them. unbind can run
 * only once per binding, because it clears the target it checks.
 */
package cn.teldenix.go.view.common;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import cn.teldenix.go.R;

import refactor.common.baseui.widget.FullVideoView;

public class VideoPlayActivity$$ViewBinder<T extends cn.teldenix.go.view.common.VideoPlayActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // Each bind call returns a fresh unbinder that owns the listeners it attaches.
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends cn.teldenix.go.view.common.VideoPlayActivity> implements Unbinder {
    protected T target;

    /**
     * Kept so unbind can detach the click listener from the same view.
     */
    private View ivDeleteView;

    private View activityVideoPlayView;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      target.videoView = finder.findRequiredViewAsType(source, R.id.video_view, "field 'videoView'", FullVideoView.class);
      View view;
      // A single lookup serves both the field and the click method, so a missing view fails with a
      // message naming both.
      view = finder.findRequiredView(source, R.id.iv_delete, "field 'ivDelete' and method 'deleteImage'");
      target.ivDelete = (ImageView) finder.castView(view, R.id.iv_delete, "field 'ivDelete'");
      ivDeleteView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.deleteImage();
        }
      });
      // The root layout gets a click handler but no field, so only its view is kept for unbind.
      view = finder.findRequiredView(source, R.id.activity_video_play, "method 'goBack'");
      activityVideoPlayView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.goBack();
        }
      });
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A second unbind call throws here, because the first call set target to null.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.videoView = null;
      target.ivDelete = null;

      // Listeners are detached so the views no longer call into a destroyed activity.
      ivDeleteView.setOnClickListener(null);
      ivDeleteView = null;
      activityVideoPlayView.setOnClickListener(null);
      activityVideoPlayView = null;

      this.target = null;
    }
  }
}
