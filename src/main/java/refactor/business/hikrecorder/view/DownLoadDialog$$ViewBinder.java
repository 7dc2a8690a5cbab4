/*
 * Binds DownLoadDialog's four view fields from a layout source and routes clicks on the dismiss
 * button to target.cancel(View) through a debouncing listener. bind only creates an InnerUnbinder,
 * whose constructor does every lookup. Its unbind later nulls those fields, detaches the click
 * listener and drops the target.
 */
package refactor.business.hikrecorder.view;

import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import cn.teldenix.go.R;

public class DownLoadDialog$$ViewBinder<T extends refactor.business.hikrecorder.view.DownLoadDialog> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends refactor.business.hikrecorder.view.DownLoadDialog> implements Unbinder {
    protected T target;

    /**
     * Holds the dismiss button so unbind can remove its click listener.
     */
    private View view2131690196;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      // Required lookups fail at bind time if the id is missing from the source layout.
      target.mTvDownloadNum = finder.findRequiredViewAsType(source, R.id.tv_download_num, "field 'mTvDownloadNum'", TextView.class);
      target.mTvDownloadProgress = finder.findRequiredViewAsType(source, R.id.tv_download_progress, "field 'mTvDownloadProgress'", TextView.class);
      target.mProgressBar = finder.findRequiredViewAsType(source, R.id.progress_bar, "field 'mProgressBar'", ProgressBar.class);
      View view;
      // A single lookup serves both the mBtnCancel field and the cancel click binding.
      view = finder.findRequiredView(source, R.id.button_dismiss, "field 'mBtnCancel' and method 'cancel'");
      target.mBtnCancel = (Button) finder.castView(view, R.id.button_dismiss, "field 'mBtnCancel'");
      view2131690196 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.cancel(p0);
        }
      });
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A second unbind throws, because the target is cleared at the end of the first one.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.mTvDownloadNum = null;
      target.mTvDownloadProgress = null;
      target.mProgressBar = null;
      target.mBtnCancel = null;

      view2131690196.setOnClickListener(null);
      view2131690196 = null;

      this.target = null;
    }
  }
}
