package cn.teldenix.go.view;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

/**
 * ButterKnife binder of GoBaseActivity, the base the subclass binders extend. It binds no view:
 * GoBaseActivity finds its top-bar views itself, since not every layout holds all of them.
 */
public class GoBaseActivity$$ViewBinder<T extends GoBaseActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends GoBaseActivity> implements Unbinder {
    protected T target;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;
    }

    @Override
    public void unbind() {
      if (this.target == null) throw new IllegalStateException("Bindings already cleared.");
      this.target = null;
    }
  }
}
