/*
 * Connects a CommonProblemViewHolder to the five views in its item layout, and later releases
 * them. bind hands the work to InnerUnbinder. Its constructor looks up each view by id and writes
 * it into the matching holder field, and unbind clears those same fields. A view added to or
 * removed from the holder needs a matching change in both places.
 */
package cn.teldenix.go.view.adapter;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import cn.teldenix.go.R;

import net.cachapa.expandablelayout.ExpandableLayout;

public class CommonProblemAdapter$CommonProblemViewHolder$$ViewBinder<T extends CommonProblemAdapter.CommonProblemViewHolder> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends CommonProblemAdapter.CommonProblemViewHolder> implements Unbinder {
    protected T target;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      // Each lookup fails at bind time if the id is missing or the view has another type. The
      // quoted text names the field in that error.
      target.problemDescriptionTextView = finder.findRequiredViewAsType(source, R.id.textview_problem_description, "field 'problemDescriptionTextView'", TextView.class);
      target.answerTextView = finder.findRequiredViewAsType(source, R.id.textview_answer, "field 'answerTextView'", TextView.class);
      target.problemRelativeLayout = finder.findRequiredViewAsType(source, R.id.relativelayout_problem, "field 'problemRelativeLayout'", RelativeLayout.class);
      target.answerExpandableLayout = finder.findRequiredViewAsType(source, R.id.expandablelayout_answer, "field 'answerExpandableLayout'", ExpandableLayout.class);
      target.disclosureImageView = finder.findRequiredViewAsType(source, R.id.imageview_disclosure, "field 'disclosureImageView'", ImageView.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // The target is nulled at the end of unbind, so a second call reaches this check and throws;
      // unbinding is allowed once.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");


      target.problemDescriptionTextView = null;
      target.answerTextView = null;
      target.problemRelativeLayout = null;
      target.answerExpandableLayout = null;
      target.disclosureImageView = null;

      this.target = null;
    }
  }
}
