/*
 * Wires the four row layouts of ViolationPaymentFragment for ButterKnife. bind creates an
 * InnerUnbinder whose constructor finds each view, stores it in the fragment's field and attaches
 * a click listener that calls the matching go method. The unbinder keeps its own reference to each
 * clicked view, so unbind can detach the listeners after clearing the fragment fields. unbind may
 * run only once per bind.
 */
package refactor.business.violation.view;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import cn.teldenix.go.R;

public class ViolationPaymentFragment$$ViewBinder<T extends ViolationPaymentFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends ViolationPaymentFragment> implements Unbinder {
    protected T target;

    private View jszhView;

    private View cphView;

    private View jdsbhView;

    private View bdclView;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      View view;
      // findRequiredView fails with an error naming this description if the layout lacks the id,
      // so the layout and the annotations must stay in step.
      view = finder.findRequiredView(source, R.id.rl_jszh, "field 'rlJszh' and method 'goJSZHActivity'");
      target.rlJszh = finder.castView(view, R.id.rl_jszh, "field 'rlJszh'");
      jszhView = view;
      // DebouncingOnClickListener drops clicks that follow another too quickly, so a double tap
      // starts one activity, not two.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View view) {
          target.goJSZHActivity();
        }
      });
      view = finder.findRequiredView(source, R.id.rl_cph, "field 'rlCph' and method 'goCPHActivity'");
      target.rlCph = finder.castView(view, R.id.rl_cph, "field 'rlCph'");
      cphView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View view) {
          target.goCPHActivity();
        }
      });
      view = finder.findRequiredView(source, R.id.rl_jdsbh, "field 'rlJdsbh' and method 'goJDSBHActivity'");
      target.rlJdsbh = finder.castView(view, R.id.rl_jdsbh, "field 'rlJdsbh'");
      jdsbhView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View view) {
          target.goJDSBHActivity();
        }
      });
      view = finder.findRequiredView(source, R.id.rl_bdcl, "field 'rlBdcl' and method 'goBDCLActivity'");
      target.rlBdcl = finder.castView(view, R.id.rl_bdcl, "field 'rlBdcl'");
      bdclView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View view) {
          target.goBDCLActivity();
        }
      });
    }

    @Override
    public void unbind() {
      // Reading target into a local and nulling the field at the end is what makes a second unbind
      // call hit the exception.
      T target = this.target;
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.rlJszh = null;
      target.rlCph = null;
      target.rlJdsbh = null;
      target.rlBdcl = null;

      // Listeners are removed because each one captures target; leaving them in place would keep
      // the fragment reachable through its views.
      jszhView.setOnClickListener(null);
      jszhView = null;
      cphView.setOnClickListener(null);
      cphView = null;
      jdsbhView.setOnClickListener(null);
      jdsbhView = null;
      bdclView.setOnClickListener(null);
      bdclView = null;

      this.target = null;
    }
  }
}
