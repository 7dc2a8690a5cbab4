/*
 * Binds FeedbackActivity's text box, submit button, image list and add-image button to views
 * through a ButterKnife Finder. Clicks on the two buttons are routed to submitFeedback and
 * selectImage. The parent GoBaseActivity binder runs first in both directions: its constructor
 * runs before these lookups, and its unbind runs before these fields are cleared.
 */
package cn.teldenix.go.view.my;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import cn.teldenix.go.R;
import cn.teldenix.go.view.GoBaseActivity$$ViewBinder;

public class FeedbackActivity$$ViewBinder<T extends FeedbackActivity> extends GoBaseActivity$$ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    return new FeedbackActivity$$ViewBinder.InnerUnbinder<T>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends FeedbackActivity> extends GoBaseActivity$$ViewBinder.InnerUnbinder<T> {
    /**
     * Submit button. It is kept so unbind can clear its listener, and the same view also backs
     * target.submitButton.
     */
    private View view2131689767;

    /**
     * Add-image button, held so unbind can clear its listener.
     */
    private View view2131689643;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      super(target, finder, source);

      target.feedbackEditText = finder.findRequiredViewAsType(source, R.id.edittext_feedback, "field 'feedbackEditText'", EditText.class);
      // One lookup serves both the field and the click method. The view is fetched once as a plain
      // View and then cast for the typed field.
      view2131689767 = finder.findRequiredView(source, R.id.btn_feedback_submit, "field 'submitButton' and method 'submitFeedback'");
      target.submitButton = finder.castView(view2131689767, R.id.btn_feedback_submit, "field 'submitButton'");
      view2131689767.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.submitFeedback();
        }
      });
      target.imageRecyclerView = finder.findRequiredViewAsType(source, R.id.recyclerview_image, "field 'imageRecyclerView'", RecyclerView.class);
      view2131689643 = finder.findRequiredView(source, R.id.imagebutton_add_image, "field 'addImageImageButton' and method 'selectImage'");
      target.addImageImageButton = finder.castView(view2131689643, R.id.imagebutton_add_image, "field 'addImageImageButton'");
      view2131689643.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          // The clicked view is passed on because selectImage takes a View parameter, unlike
          // submitFeedback.
          target.selectImage(p0);
        }
      });
    }

    @Override
    public void unbind() {
      T target = this.target;
      super.unbind();
      target.feedbackEditText = null;
      target.submitButton = null;
      target.imageRecyclerView = null;
      target.addImageImageButton = null;

      // Detaching the listeners drops each anonymous listener's reference to the target activity.
      view2131689767.setOnClickListener(null);
      view2131689767 = null;
      view2131689643.setOnClickListener(null);
      view2131689643 = null;
    }
  }
}
