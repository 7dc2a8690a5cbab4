/*
 * Binds and releases the four view fields of a VideoListViewHolder. bind builds an InnerUnbinder,
 * and its constructor looks each view up in source by its id and casts it to the field's type.
 * unbind clears the same fields again. Each lookup passes a description string naming its field,
 * for use in ButterKnife's error message when a required view is absent.
 */
package refactor.business.hikrecorder.view;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import cn.teldenix.go.R;

public class VideoListAdapter$VideoListViewHolder$$ViewBinder<T extends VideoListAdapter.VideoListViewHolder> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends VideoListAdapter.VideoListViewHolder> implements Unbinder {
    protected T target;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      target.hikReportImageView = finder.findRequiredViewAsType(source, R.id.iv_hik_report, "field 'hikReportImageView'", ImageView.class);
      target.hikCommentTextView = finder.findRequiredViewAsType(source, R.id.tv_hik_comment, "field 'hikCommentTextView'", TextView.class);
      target.hikDownLoadTextView = finder.findRequiredViewAsType(source, R.id.tv_hik_download, "field 'hikDownLoadTextView'", TextView.class);
      target.imgFlag = finder.findRequiredViewAsType(source, R.id.iv_flag, "field 'imgFlag'", ImageView.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // The target is cleared after the first unbind, so a second call fails here instead of
      // silently doing nothing.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.hikReportImageView = null;
      target.hikCommentTextView = null;
      target.hikDownLoadTextView = null;
      target.imgFlag = null;

      this.target = null;
    }
  }
}
