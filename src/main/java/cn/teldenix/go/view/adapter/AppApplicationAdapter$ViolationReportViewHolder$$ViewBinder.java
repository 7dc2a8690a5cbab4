/*
 * Wires an AppApplicationAdapter.ViolationReportViewHolder to its item layout. bind creates an
 * InnerUnbinder, whose constructor looks up the icon, name and badge views into the holder's
 * fields and sends clicks on the container to onAppClicked. unbind reverses all of this and can
 * succeed only once per bind.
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

public class AppApplicationAdapter$ViolationReportViewHolder$$ViewBinder<T extends AppApplicationAdapter.ViolationReportViewHolder> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends AppApplicationAdapter.ViolationReportViewHolder> implements Unbinder {
    protected T target;

    private View view2131689926;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      View view;
      // Each required lookup fails if the id is missing from the source or the view is not of the
      // requested class; the quoted text names the field or method in that error.
      target.iconImageView = finder.findRequiredViewAsType(source, R.id.imageview_icon, "field 'iconImageView'", ImageView.class);
      target.violationCommentTextView = finder.findRequiredViewAsType(source, R.id.textview_violation_comment, "field 'violationCommentTextView'", TextView.class);
      target.newFunctionalityImageView = finder.findRequiredViewAsType(source, R.id.imageview_new_functionality, "field 'newFunctionalityImageView'", ImageView.class);
      view = finder.findRequiredView(source, R.id.relativelayout_container, "method 'onAppClicked'");
      view2131689926 = view;
      // DebouncingOnClickListener ignores clicks that arrive right after one it has just handled,
      // so a quick double tap does not call onAppClicked twice.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onAppClicked();
        }
      });
    }

    @Override public void unbind() {
      T target = this.target;
      // target is null only after an earlier unbind, so a second call is reported as an error.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.iconImageView = null;
      target.violationCommentTextView = null;
      target.newFunctionalityImageView = null;

      // Removing the listener drops the container's hold on the target through the anonymous click
      // handler.
      view2131689926.setOnClickListener(null);
      view2131689926 = null;

      this.target = null;
    }
  }
}
