/*
 * Fills the six view fields of a ViolationReportViewHolder from its item layout by resource id.
 * Each lookup is required and typed as an ImageView or TextView. unbind nulls the same six fields
 * and then drops the target. No click listeners are attached here, because the holder registers
 * its own.
 */
package cn.teldenix.go.view.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import cn.teldenix.go.R;

public class MyViolationReportAdapter$ViolationReportViewHolder$$ViewBinder<T extends MyViolationReportAdapter.ViolationReportViewHolder> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  /**
   * Keeps only the target, since no listeners were added that would need removing later.
   */
  protected static class InnerUnbinder<T extends MyViolationReportAdapter.ViolationReportViewHolder> implements Unbinder {
    protected T target;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      // Each lookup throws, naming the field, if the id is absent or the view has the wrong type.
      target.violationReportImageView = finder.findRequiredViewAsType(source, R.id.imageview_violation_report, "field 'violationReportImageView'", ImageView.class);
      target.violationCommentTextView = finder.findRequiredViewAsType(source, R.id.textview_violation_comment, "field 'violationCommentTextView'", TextView.class);
      target.viewCountTextView = finder.findRequiredViewAsType(source, R.id.textview_view_count, "field 'viewCountTextView'", TextView.class);
      target.violationReportStatusImageView = finder.findRequiredViewAsType(source, R.id.imageview_violation_report_status, "field 'violationReportStatusImageView'", ImageView.class);
      target.prizeImageView = finder.findRequiredViewAsType(source, R.id.imageview_prize, "field 'prizeImageView'", ImageView.class);
      target.imgFlag = finder.findRequiredViewAsType(source, R.id.img_flag, "field 'imgFlag'", ImageView.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A second unbind finds target already null and throws.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.violationReportImageView = null;
      target.violationCommentTextView = null;
      target.viewCountTextView = null;
      target.violationReportStatusImageView = null;
      target.prizeImageView = null;
      target.imgFlag = null;

      this.target = null;
    }
  }
}
