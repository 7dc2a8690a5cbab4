/*
 * Connects an AuthorizedDealerCommentAdapter.ViewHolder to its comment row. The InnerUnbinder
 * built by bind fills the holder's nine view fields from the source: avatar, nickname, star image,
 * text, date, three thumbnails and the thumbnail strip. unbind sets each of them back to null. No
 * click listeners are attached here; the adapter installs its thumbnail handlers itself on each
 * bind.
 */
package cn.teldenix.go.view.adapter;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import cn.teldenix.go.R;

public class AuthorizedDealerCommentAdapter$ViewHolder$$ViewBinder<T extends AuthorizedDealerCommentAdapter.ViewHolder> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends AuthorizedDealerCommentAdapter.ViewHolder> implements Unbinder {
    protected T target;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      // Each lookup throws if the id is missing from the source or the view is not of the given
      // class, naming the field in the message, so a row layout without one of these nine views
      // cannot produce a holder.
      target.avatarImageView = finder.findRequiredViewAsType(source, R.id.imageview_avatar, "field 'avatarImageView'", ImageView.class);
      target.nickNameTextView = finder.findRequiredViewAsType(source, R.id.textview_nick_name, "field 'nickNameTextView'", TextView.class);
      target.scoreImageView = finder.findRequiredViewAsType(source, R.id.imageview_score, "field 'scoreImageView'", ImageView.class);
      target.commentTextView = finder.findRequiredViewAsType(source, R.id.textview_comment, "field 'commentTextView'", TextView.class);
      target.commentDateTextView = finder.findRequiredViewAsType(source, R.id.textview_comment_date, "field 'commentDateTextView'", TextView.class);
      target.firstCommentImage = finder.findRequiredViewAsType(source, R.id.imageview_first_comment_image, "field 'firstCommentImage'", ImageView.class);
      target.secondCommentImage = finder.findRequiredViewAsType(source, R.id.imageview_second_comment_image, "field 'secondCommentImage'", ImageView.class);
      target.thirdCommentImage = finder.findRequiredViewAsType(source, R.id.imageview_third_comment_image, "field 'thirdCommentImage'", ImageView.class);
      target.imageListLinearLayout = finder.findRequiredViewAsType(source, R.id.linearlayout_image_list, "field 'imageListLinearLayout'", LinearLayout.class);
    }

    @Override public void unbind() {
      T target = this.target;
      // target is null only after an earlier unbind, so a repeated call is reported as an error.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.avatarImageView = null;
      target.nickNameTextView = null;
      target.scoreImageView = null;
      target.commentTextView = null;
      target.commentDateTextView = null;
      target.firstCommentImage = null;
      target.secondCommentImage = null;
      target.thirdCommentImage = null;
      target.imageListLinearLayout = null;

      // Clearing the reference releases the holder from this unbinder and is what the null check
      // above relies on.
      this.target = null;
    }
  }
}
