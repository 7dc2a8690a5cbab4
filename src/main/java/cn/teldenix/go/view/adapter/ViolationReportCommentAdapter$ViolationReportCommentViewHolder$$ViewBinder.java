/*
 * Connects a comment row's holder to its layout views through ButterKnife. bind creates an
 * InnerUnbinder, whose constructor looks up four required views in source and stores them in the
 * holder's fields. unbind later clears those fields, so binding must come before the holder reads
 * its views.
 */
package cn.teldenix.go.view.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import cn.teldenix.go.R;

public class ViolationReportCommentAdapter$ViolationReportCommentViewHolder$$ViewBinder<T extends ViolationReportCommentAdapter.ViolationReportCommentViewHolder> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends ViolationReportCommentAdapter.ViolationReportCommentViewHolder> implements Unbinder {
    protected T target;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      // Each lookup fails if the id is absent or the view is not of the given class; the quoted
      // text names the field in that failure.
      target.nickNameTextView = finder.findRequiredViewAsType(source, R.id.tv_nick_name, "field 'nickNameTextView'", TextView.class);
      target.commentDateTextView = finder.findRequiredViewAsType(source, R.id.textview_comment_date, "field 'commentDateTextView'", TextView.class);
      target.commentTextview = finder.findRequiredViewAsType(source, R.id.tv_comment, "field 'commentTextview'", TextView.class);
      target.avatarImageView = finder.findRequiredViewAsType(source, R.id.imageview_avatar, "field 'avatarImageView'", ImageView.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A second unbind finds target already null and throws, so each binding may be released only
      // once.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.nickNameTextView = null;
      target.commentDateTextView = null;
      target.commentTextview = null;
      target.avatarImageView = null;

      this.target = null;
    }
  }
}
