/*
 * Connects a HomePageMessageAdapter.ViolationReportViewHolder to six views of its notice row, and
 * routes clicks on two container layouts to the holder's viewDetail. The InnerUnbinder constructor
 * does all the lookups and listener setup. unbind reverses it by clearing the holder fields and
 * detaching both listeners.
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

public class HomePageMessageAdapter$ViolationReportViewHolder$$ViewBinder<T extends HomePageMessageAdapter.ViolationReportViewHolder> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends HomePageMessageAdapter.ViolationReportViewHolder> implements Unbinder {
    protected T target;

    /**
     * Kept only so that unbind can remove the click listeners it installed. The holder has no
     * fields for these two layouts.
     */
    private View relativeLayoutView;
    private View relativeLayoutViolationReport;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      target.avatarImageView = finder.findRequiredViewAsType(source, R.id.imageview_avatar, "field 'avatarImageView'", ImageView.class);
      target.nameTextView = finder.findRequiredViewAsType(source, R.id.textview_name, "field 'nameTextView'", TextView.class);
      target.timeTextView = finder.findRequiredViewAsType(source, R.id.textview_time, "field 'timeTextView'", TextView.class);
      target.messageContentTextView = finder.findRequiredViewAsType(source, R.id.textview_message_content, "field 'messageContentTextView'", TextView.class);
      target.messageImageImageView = finder.findRequiredViewAsType(source, R.id.imageview_message_image, "field 'messageImageImageView'", ImageView.class);
      target.messageDetailTextView = finder.findRequiredViewAsType(source, R.id.textview_message_detail, "field 'messageDetailTextView'", TextView.class);
      View view;
      // Both layouts are looked up as plain views because only their clicks are needed. If the
      // lookup fails, the quoted text names the method it serves.
      view = finder.findRequiredView(source, R.id.relativelayout_view, "method 'viewDetail'");
      relativeLayoutView = view;
      // DebouncingOnClickListener filters out rapid repeat clicks before calling doClick, which
      // forwards to the holder's viewDetail.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View view) {
          target.viewDetail();
        }
      });
      view = finder.findRequiredView(source, R.id.relativelayout_violation_report, "method 'viewDetail'");
      relativeLayoutViolationReport = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View view) {
          target.viewDetail();
        }
      });
    }

    @Override
    public void unbind() {
      T target = this.target;
      if (target == null) throw new IllegalStateException("Bindings already cleared.");


      target.avatarImageView = null;
      target.nameTextView = null;
      target.timeTextView = null;
      target.messageContentTextView = null;
      target.messageImageImageView = null;
      target.messageDetailTextView = null;

      // Detaching the listeners drops the anonymous classes that hold the target, so those views
      // no longer reach the unbound holder.
      relativeLayoutView.setOnClickListener(null);
      relativeLayoutView = null;
      relativeLayoutViolationReport.setOnClickListener(null);
      relativeLayoutViolationReport = null;

      this.target = null;
    }
  }
}
