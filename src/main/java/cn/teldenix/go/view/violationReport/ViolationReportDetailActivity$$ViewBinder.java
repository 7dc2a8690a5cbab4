/*
 * Connects a ViolationReportDetailActivity to its inflated layout and later disconnects it. bind
 * creates an InnerUnbinder. Its constructor first lets the base binder handle the inherited views,
 * then looks up each layout id in source and stores the view in the matching activity field. It
 * also wires the send button to sendComment and the like row to toggleLike. The returned Unbinder
 * keeps those two clicked views so that unbind can remove their listeners after nulling every
 * activity field. bind must run before the activity touches any of these fields.
 */
package cn.teldenix.go.view.violationReport;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import cn.teldenix.go.R;
import cn.teldenix.go.view.GoBaseActivity$$ViewBinder;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.bigkoo.convenientbanner.ConvenientBanner;

public class ViolationReportDetailActivity$$ViewBinder<T extends ViolationReportDetailActivity> extends GoBaseActivity$$ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // All the lookups and wiring happen in the InnerUnbinder constructor, so the returned object
    // already holds the bound state that unbind later clears.
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends ViolationReportDetailActivity> extends GoBaseActivity$$ViewBinder.InnerUnbinder<T> {
    /**
     * Holds the send button so unbind can detach its click listener; the other view field does the
     * same for the like row.
     */
    private View view2131690114;

    private View view2131690162;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      // The base class binds the inherited views first, so those fields are ready before this
      // class sets its own.
      super(target, finder, source);

      // Each required lookup throws an exception naming the field if the id is absent from the
      // layout, and each typed lookup also throws if the view is of another class. A layout change
      // therefore surfaces at bind time rather than as a later null.
      target.commentRecyclerView = finder.findRequiredViewAsType(source, R.id.recyclerview_comment, "field 'commentRecyclerView'", RecyclerView.class);
      target.rlPhotoBanner = finder.findRequiredView(source, R.id.relativelayout_image_list, "field 'rlPhotoBanner'");
      target.imageBanner = finder.findRequiredViewAsType(source, R.id.convenientBanner, "field 'imageBanner'", ConvenientBanner.class);
      target.rlVideoCover = finder.findRequiredView(source, R.id.rl_video_cover, "field 'rlVideoCover'");
      target.imgCover = finder.findRequiredViewAsType(source, R.id.img_cover, "field 'imgCover'", ImageView.class);
      target.currentImageCountTextView = finder.findRequiredViewAsType(source, R.id.textview_current_image_count, "field 'currentImageCountTextView'", TextView.class);
      target.totalImageCountTextView = finder.findRequiredViewAsType(source, R.id.textview_total_image_count, "field 'totalImageCountTextView'", TextView.class);
      target.nameTextView = finder.findRequiredViewAsType(source, R.id.textview_name, "field 'nameTextView'", TextView.class);
      target.dateTimeTextView = finder.findRequiredViewAsType(source, R.id.textview_date_time, "field 'dateTimeTextView'", TextView.class);
      target.avatarImageView = finder.findRequiredViewAsType(source, R.id.imageview_avatar, "field 'avatarImageView'", ImageView.class);
      target.violationReportTypeTextView = finder.findRequiredViewAsType(source, R.id.textview_violation_report_type, "field 'violationReportTypeTextView'", TextView.class);
      target.addressTextView = finder.findRequiredViewAsType(source, R.id.textview_address, "field 'addressTextView'", TextView.class);
      target.likeCountTextView = finder.findRequiredViewAsType(source, R.id.textview_like_count, "field 'likeCountTextView'", TextView.class);
      target.likeImageButton = finder.findRequiredViewAsType(source, R.id.imagebutton_like, "field 'likeImageButton'", ImageButton.class);
      target.commentEditText = finder.findRequiredViewAsType(source, R.id.et_comment, "field 'commentEditText'", EditText.class);
      target.reportContentTextView = finder.findRequiredViewAsType(source, R.id.textview_report_content, "field 'reportContentTextView'", TextView.class);
      target.commentLableTextView = finder.findRequiredViewAsType(source, R.id.textview_comment_label, "field 'commentLableTextView'", TextView.class);
      target.statusTextView = finder.findRequiredViewAsType(source, R.id.textview_status, "field 'statusTextView'", TextView.class);
      target.prizeStatusTextView = finder.findRequiredViewAsType(source, R.id.textview_prize_status, "field 'prizeStatusTextView'", TextView.class);
      target.swipeToLoadLayout = finder.findRequiredViewAsType(source, R.id.swipeToLoadLayout, "field 'swipeToLoadLayout'", SwipeToLoadLayout.class);
      View view = finder.findRequiredView(source, R.id.btn_send, "method 'sendComment'");
      view2131690114 = view;
      // The debouncing listener ignores clicks that arrive before it re-enables itself, so rapid
      // repeated taps do not each call sendComment.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.sendComment();
        }
      });
      view = finder.findRequiredView(source, R.id.ll_like, "method 'toggleLike'");
      view2131690162 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.toggleLike();
        }
      });
    }

    @Override
    public void unbind() {
      // The target is read into a local before super.unbind runs, so it stays usable for clearing
      // fields whatever the base class does with its own reference.
      T target = (T) this.target;

      super.unbind();

      target.commentRecyclerView = null;
      target.rlPhotoBanner = null;
      target.imageBanner = null;
      target.rlVideoCover = null;
      target.imgCover = null;
      target.currentImageCountTextView = null;
      target.totalImageCountTextView = null;
      target.nameTextView = null;
      target.dateTimeTextView = null;
      target.avatarImageView = null;
      target.violationReportTypeTextView = null;
      target.addressTextView = null;
      target.likeCountTextView = null;
      target.likeImageButton = null;
      target.commentEditText = null;
      target.reportContentTextView = null;
      target.commentLableTextView = null;
      target.statusTextView = null;
      target.prizeStatusTextView = null;
      target.swipeToLoadLayout = null;

      // Removing the listeners drops the anonymous classes, which capture target, so the views
      // stop referencing the activity. This dereferences the stored views, so unbind is meant to
      // run once per bind.
      view2131690114.setOnClickListener(null);
      view2131690114 = null;
      view2131690162.setOnClickListener(null);
      view2131690162 = null;
    }
  }
}
