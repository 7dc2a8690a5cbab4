/*
 * Binds the six view fields of a NewsVH to views found in a source by resource id, and clears them
 * again. bind hands the work to InnerUnbinder, whose constructor does every lookup and keeps the
 * target. unbind nulls the same fields and drops the target, so it can run only once per bind.
 */
package refactor.business.news.view.viewholder;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import cn.teldenix.go.R;

public class NewsVH$$ViewBinder<T extends NewsVH> implements ViewBinder<T> {
  @Override 
  public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends NewsVH> implements Unbinder {
    protected T target;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      // Each lookup is required: the string names the field for the error ButterKnife raises when
      // the id is missing from source.
      target.mLine = finder.findRequiredView(source, R.id.view_line, "field 'mLine'");
      target.mImgHead = finder.findRequiredViewAsType(source, R.id.img_head, "field 'mImgHead'", ImageView.class);
      target.mTvTitle = finder.findRequiredViewAsType(source, R.id.tv_news_title, "field 'mTvTitle'", TextView.class);
      target.mTvDate = finder.findRequiredViewAsType(source, R.id.tv_news_date, "field 'mTvDate'", TextView.class);
      target.mTvScanNum = finder.findRequiredViewAsType(source, R.id.tv_scan_num, "field 'mTvScanNum'", TextView.class);
      target.mTvCommentNum = finder.findRequiredViewAsType(source, R.id.tv_comment_num, "field 'mTvCommentNum'", TextView.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A second unbind finds target already null and throws rather than repeating silently.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.mLine = null;
      target.mImgHead = null;
      target.mTvTitle = null;
      target.mTvDate = null;
      target.mTvScanNum = null;
      target.mTvCommentNum = null;

      this.target = null;
    }
  }
}
