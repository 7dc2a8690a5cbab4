/*
 * Connects MessageHistoryActivity's annotated view fields to the inflated layout and wires the
 * full-screen photo's click to dismissFullScreenImage, then undoes it all on unbind. bind()
 * returns an InnerUnbinder whose constructor first lets the parent binder fill the base activity's
 * views, then looks up each view here by id, requiring it to exist; unbind() clears the same
 * fields and the stored click listener.
 */
package cn.teldenix.go.view;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import cn.teldenix.go.R;

import com.bm.library.PhotoView;
import com.jingchen.pulltorefresh.PullToRefreshLayout;

public class MessageHistoryActivity$$ViewBinder<T extends MessageHistoryActivity> extends GoBaseActivity$$ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    // The returned Unbinder holds the references set here, and calling its unbind() is what
    // releases them.
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends MessageHistoryActivity> extends GoBaseActivity$$ViewBinder.InnerUnbinder<T> {
    private View view2131689681;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      // Runs first so the fields that GoBaseActivity declares are bound before this class's own
      // views.
      super(target, finder, source);

      target.sendCommentRelativeLayout = finder.findRequiredViewAsType(source, R.id.relative_send_comment, "field 'sendCommentRelativeLayout'", RelativeLayout.class);
      target.sendCommentButton = finder.findRequiredViewAsType(source, R.id.btn_send_comment, "field 'sendCommentButton'", Button.class);
      target.backgroundImageView = finder.findRequiredViewAsType(source, R.id.imageview_background, "field 'backgroundImageView'", ImageView.class);
      View view;
      // A single lookup serves both the fullScreenPhotoView field and the click handler, so the
      // view is kept in view2131689681 for unbind().
      view = finder.findRequiredView(source, R.id.photoview_full_screen, "field 'fullScreenPhotoView' and method 'dismissFullScreenImage'");
      target.fullScreenPhotoView = (PhotoView) finder.castView(view, R.id.photoview_full_screen, "field 'fullScreenPhotoView'");
      view2131689681 = view;
      // The debouncing listener drops a click that arrives before the previous one has been
      // handled, so a rapid double tap dismisses the image once.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.dismissFullScreenImage();
        }
      });
      target.emptyRelativeLayout = finder.findRequiredViewAsType(source, R.id.relativelayout_empty, "field 'emptyRelativeLayout'", RelativeLayout.class);
      target.messageListView = finder.findRequiredViewAsType(source, R.id.message_list, "field 'messageListView'", ListView.class);
      target.refreshLayout = finder.findRequiredViewAsType(source, R.id.refresh_view, "field 'refreshLayout'", PullToRefreshLayout.class);
    }

    @Override
    public void unbind() {
      T target = this.target;

      super.unbind();

      target.sendCommentRelativeLayout = null;
      target.sendCommentButton = null;
      target.backgroundImageView = null;
      target.fullScreenPhotoView = null;
      target.emptyRelativeLayout = null;
      target.messageListView = null;
      target.refreshLayout = null;

      // Removing the listener drops the anonymous class's reference to the target activity.
      view2131689681.setOnClickListener(null);
      view2131689681 = null;
    }
  }
}
