/*
 * Binds the child views of a HikVideoView's inflated layout to the view's fields and routes taps
 * on four of them to the view's onClick. bind creates an InnerUnbinder whose constructor looks up
 * each view in source by id, failing if a required view is missing. The constructor then stores
 * the clickable views and attaches debouncing click listeners to them. unbind reverses this by
 * clearing every bound field and detaching those listeners, and it can run only once per
 * InnerUnbinder.
 */
package refactor.business.hikrecorder.view;

import android.view.SurfaceView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import cn.teldenix.go.R;

public class HikVideoView$$ViewBinder<T extends HikVideoView> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The returned Unbinder is the only handle for undoing these bindings, so the caller must keep
    // it if it needs to unbind later.
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends HikVideoView> implements Unbinder {
    /**
     * Set in the constructor and cleared at the end of unbind; a null value marks the bindings as
     * already released.
     */
    protected T target;

    /**
     * This field and the three after it keep the clickable views so unbind can remove their
     * listeners even after the target's own fields are nulled.
     */
    private View view2131690372;

    private View view2131690523;

    private View view2131690525;

    private View view2131689694;

    /**
     * Lookups run in a fixed order and throw on the first missing view, so a layout without any of
     * these ids fails here rather than later.
     */
    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      target.mVideoParent = finder.findRequiredView(source, R.id.layout_video, "field 'mVideoParent'");
      View view;
      view = finder.findRequiredView(source, R.id.surfaceView, "field 'mSurfaceView' and method 'onClick'");
      target.mSurfaceView = finder.castView(view, R.id.surfaceView, "field 'mSurfaceView'");
      view2131689694 = view;
      // The debouncing listener drops rapid repeat taps before they reach target.onClick; the
      // surface, big play, play control and full-screen views all share that one handler.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View view) {
          target.onClick(view);
        }
      });
      target.mLayoutController = finder.findRequiredView(source, R.id.layout_controller, "field 'mLayoutController'");
      target.mVideoControlView = finder.findRequiredView(source, R.id.viewBottomBar, "field 'mVideoControlView'");
      target.mSeekBar = finder.findRequiredViewAsType(source, R.id.video_hSeekBar, "field 'mSeekBar'", SeekBar.class);
      view = finder.findRequiredView(source, R.id.imgPlay, "field 'mImgBigPlay' and method 'onClick'");
      target.mImgBigPlay = finder.castView(view, R.id.imgPlay, "field 'mImgBigPlay'");
      view2131690372 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View view) {
          target.onClick(view);
        }
      });
      view = finder.findRequiredView(source, R.id.video_play_control, "field 'mBtnControlPlay' and method 'onClick'");
      target.mBtnControlPlay = finder.castView(view, R.id.video_play_control, "field 'mBtnControlPlay'");
      view2131690523 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View view) {
          target.onClick(view);
        }
      });
      target.mImgCover = finder.findRequiredViewAsType(source, R.id.imgCover, "field 'mImgCover'", ImageView.class);
      target.mVideoPlayedTime = finder.findRequiredViewAsType(source, R.id.video_played_time, "field 'mVideoPlayedTime'", TextView.class);
      target.mVideoTotalTime = finder.findRequiredViewAsType(source, R.id.video_total_time, "field 'mVideoTotalTime'", TextView.class);
      target.mViewProgress = finder.findRequiredViewAsType(source, R.id.viewProgress, "field 'mViewProgress'", LinearLayout.class);
      target.mImgProgress = finder.findRequiredViewAsType(source, R.id.imgProgress, "field 'mImgProgress'", ImageView.class);
      view = finder.findRequiredView(source, R.id.video_whole_screen, "field 'mBtnWhole' and method 'onClick'");
      target.mBtnWhole = finder.castView(view, R.id.video_whole_screen, "field 'mBtnWhole'");
      view2131690525 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View view) {
          target.onClick(view);
        }
      });
    }

    /**
     * Throws IllegalStateException on a second call, because this.target is already null by then.
     */
    @Override
    public void unbind() {
      T target = this.target;
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.mVideoParent = null;
      target.mSurfaceView = null;
      target.mLayoutController = null;
      target.mVideoControlView = null;
      target.mSeekBar = null;
      target.mImgBigPlay = null;
      target.mBtnControlPlay = null;
      target.mImgCover = null;
      target.mVideoPlayedTime = null;
      target.mVideoTotalTime = null;
      target.mViewProgress = null;
      target.mImgProgress = null;
      target.mBtnWhole = null;

      // Listeners are removed before the stored views are dropped, so those views no longer hold
      // references to the target.
      view2131690372.setOnClickListener(null);
      view2131690372 = null;
      view2131690523.setOnClickListener(null);
      view2131690523 = null;
      view2131690525.setOnClickListener(null);
      view2131690525 = null;
      view2131689694.setOnClickListener(null);
      view2131689694 = null;

      this.target = null;
    }
  }
}
