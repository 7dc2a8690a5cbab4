/*
 * Butter Knife binder for ViolationListVH. bind hands the holder to a new InnerUnbinder, whose
 * constructor looks up four required TextViews in source by id and stores them in the holder's
 * fields. unbind nulls those fields and drops its own target, so a second unbind throws
 * IllegalStateException.
 */
package refactor.business.violation.view.viewholder;

import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import cn.teldenix.go.R;

public class ViolationListVH$$ViewBinder<T extends ViolationListVH> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends ViolationListVH> implements Unbinder {
    protected T target;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      // The quoted text names the field in the error raised when the view is missing or of the
      // wrong type.
      target.mTvJdsbh = finder.findRequiredViewAsType(source, R.id.jdsbh, "field 'mTvJdsbh'", TextView.class);
      target.mTvClsj = finder.findRequiredViewAsType(source, R.id.clsj, "field 'mTvClsj'", TextView.class);
      target.mTvFkje = finder.findRequiredViewAsType(source, R.id.fkje, "field 'mTvFkje'", TextView.class);
      target.mTvKf = finder.findRequiredViewAsType(source, R.id.kf, "field 'mTvKf'", TextView.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.mTvJdsbh = null;
      target.mTvClsj = null;
      target.mTvFkje = null;
      target.mTvKf = null;

      this.target = null;
    }
  }
}
