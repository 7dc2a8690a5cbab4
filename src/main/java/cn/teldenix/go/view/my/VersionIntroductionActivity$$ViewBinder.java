/*
 * Binds VersionIntroductionActivity's version TextView after the base binder runs. On unbind, the
 * base clears its own views before this field is nulled.
 */
package cn.teldenix.go.view.my;

import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import cn.teldenix.go.R;
import cn.teldenix.go.view.GoBaseActivity$$ViewBinder;

public class VersionIntroductionActivity$$ViewBinder<T extends VersionIntroductionActivity> extends GoBaseActivity$$ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends VersionIntroductionActivity> extends GoBaseActivity$$ViewBinder.InnerUnbinder<T> {
    protected InnerUnbinder(T target, Finder finder, Object source) {
      super(target, finder, source);
      // findRequiredViewAsType fails instead of returning null when the view is missing or of
      // another type, so the field is only ever assigned a real TextView.
      target.versionTextView = finder.findRequiredViewAsType(source, R.id.textview_version, "field 'versionTextView'", TextView.class);
    }

    @Override public void unbind() {
      T target = this.target;

      super.unbind();

      target.versionTextView = null;
    }
  }
}
