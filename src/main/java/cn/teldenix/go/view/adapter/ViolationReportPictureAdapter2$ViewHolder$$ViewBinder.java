/*
 * Wires the picture holder's three image views through ButterKnife and routes clicks on the
 * picture to the holder's onItemClicked. The constructor keeps the clicked view so that unbind can
 * remove its listener as well as clearing the fields.
 */
package cn.teldenix.go.view.adapter;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import cn.teldenix.go.R;

public class ViolationReportPictureAdapter2$ViewHolder$$ViewBinder<T extends ViolationReportPictureAdapter2.ViewHolder> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends ViolationReportPictureAdapter2.ViewHolder> implements Unbinder {
    protected T target;

    private View onItemClickedView;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      View view;
      // One lookup serves both the commentImage field and the click handler, so the view is found
      // once and then cast.
      view = finder.findRequiredView(source, R.id.imagebutton_comment_image, "field 'commentImage' and method 'onItemClicked'");
      target.commentImage = finder.castView(view, R.id.imagebutton_comment_image, "field 'commentImage'");
      onItemClickedView = view;
      // A debouncing listener ignores a click that arrives before the previous one has been
      // handled, so a fast double tap gives one onItemClicked call.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onItemClicked();
        }
      });
      target.deleteImageImageButton = finder.findRequiredViewAsType(source, R.id.imagebutton_delete_image, "field 'deleteImageImageButton'", ImageView.class);
      target.ivStart = finder.findRequiredViewAsType(source, R.id.iv_video_start, "field 'ivStart'", ImageView.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.commentImage = null;
      target.deleteImageImageButton = null;
      target.ivStart = null;

      // Removing the listener drops its reference to the holder, so the view no longer calls into
      // a cleared target.
      onItemClickedView.setOnClickListener(null);
      onItemClickedView = null;

      this.target = null;
    }
  }
}
