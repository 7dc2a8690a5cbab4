/*
 * Connects a MyFeedbackViewHolder to the views of its item layout with ButterKnife. bind looks up
 * each required view by id in the source and stores it in the holder's fields. The three image
 * views also get debounced click listeners that call the holder's showBigImage. The returned
 * unbinder keeps those three views so that unbind can detach their listeners and then null every
 * holder field. Each unbinder can be unbound only once.
 */
package cn.teldenix.go.view.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import cn.teldenix.go.R;

/**
 * Builds a new unbinder for each call, so every bound holder has its own record of its views and
 * listeners.
 */
public class MyFeedbackAdapter$MyFeedbackViewHolder$$ViewBinder<T extends MyFeedbackAdapter.MyFeedbackViewHolder> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  /**
   * Holds the bound holder plus the three clickable views, since unbind needs them after the
   * holder's own fields are cleared.
   */
  protected static class InnerUnbinder<T extends MyFeedbackAdapter.MyFeedbackViewHolder> implements Unbinder {
    protected T target;

    /**
     * Kept only so unbind can remove the click listener; the holder's image1ImageView field is
     * nulled separately.
     */
    private View image1View;

    private View image2View;

    private View image3View;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      // A required lookup throws if the id is missing from the layout or the view is not a
      // TextView; the description string names the field in the error.
      target.problemDescriptionTextView = finder.findRequiredViewAsType(source, R.id.textview_problem_description, "field 'problemDescriptionTextView'", TextView.class);
      target.answerTextView = finder.findRequiredViewAsType(source, R.id.textview_answer, "field 'answerTextView'", TextView.class);
      View view;
      // The description names both the field and the click method because this one view serves
      // both; it is cast for the field and used untyped for the listener.
      view = finder.findRequiredView(source, R.id.imageview_image1, "field 'image1ImageView' and method 'showBigImage'");
      target.image1ImageView = (ImageView) finder.castView(view, R.id.imageview_image1, "field 'image1ImageView'");
      image1View = view;
      // DebouncingOnClickListener drops a click that arrives before the previous one has been
      // handled, so a fast double tap opens the image screen once.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.showBigImage(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.imageview_image2, "field 'image2ImageView' and method 'showBigImage'");
      target.image2ImageView = (ImageView) finder.castView(view, R.id.imageview_image2, "field 'image2ImageView'");
      image2View = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.showBigImage(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.imageview_image3, "field 'image3ImageView' and method 'showBigImage'");
      target.image3ImageView = (ImageView) finder.castView(view, R.id.imageview_image3, "field 'image3ImageView'");
      image3View = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.showBigImage(p0);
        }
      });
      target.imageListLinearLayout = finder.findRequiredViewAsType(source, R.id.linearlayout_image_list, "field 'imageListLinearLayout'", LinearLayout.class);
      target.statusTextView = finder.findRequiredViewAsType(source, R.id.textview_status, "field 'statusTextView'", TextView.class);
      target.answerRelativeLayout = finder.findRequiredViewAsType(source, R.id.relativelayout_answer, "field 'answerRelativeLayout'", RelativeLayout.class);
      target.dateTimeTextView = finder.findRequiredViewAsType(source, R.id.textview_date_time, "field 'dateTimeTextView'", TextView.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // target is set to null at the end of unbind, so a second call lands here and throws.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.problemDescriptionTextView = null;
      target.answerTextView = null;
      target.image1ImageView = null;
      target.image2ImageView = null;
      target.image3ImageView = null;
      target.imageListLinearLayout = null;
      target.statusTextView = null;
      target.answerRelativeLayout = null;
      target.dateTimeTextView = null;

      // Removing the listeners breaks the reference from each view to the holder through the
      // anonymous listener.
      image1View.setOnClickListener(null);
      image1View = null;
      image2View.setOnClickListener(null);
      image2View = null;
      image3View.setOnClickListener(null);
      image3View = null;

      this.target = null;
    }
  }
}
