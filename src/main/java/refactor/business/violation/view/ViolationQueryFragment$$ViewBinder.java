/*
 * Connects the input views of ViolationQueryFragment for ButterKnife. The InnerUnbinder
 * constructor assigns nine fragment fields, makes btn_query call query and rl_cplx call
 * selectCPLX, and keeps those two clicked views so unbind can later remove their listeners. unbind
 * clears the fields and the listeners, and it throws if called again.
 */
package refactor.business.violation.view;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import cn.teldenix.go.R;

public class ViolationQueryFragment$$ViewBinder<T extends ViolationQueryFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends ViolationQueryFragment> implements Unbinder {
    protected T target;

    /**
     * Only views that get a click listener are kept here; views bound just into fields need no
     * cleanup beyond nulling the field.
     */
    private View queryButtonView;

    private View cplxView;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      // findRequiredViewAsType both finds and casts, and it fails with the quoted description if
      // the id is missing or the view is of another type.
      target.rlJszhQuery = finder.findRequiredViewAsType(source, R.id.rl_jszh_query, "field 'rlJszhQuery'", RelativeLayout.class);
      target.rlCphQuery = finder.findRequiredViewAsType(source, R.id.rl_cph_query, "field 'rlCphQuery'", RelativeLayout.class);
      target.rlJdsbhQuery = finder.findRequiredViewAsType(source, R.id.rl_jdsbh_query, "field 'rlJdsbhQuery'", RelativeLayout.class);
      target.mEtJSZH = finder.findRequiredViewAsType(source, R.id.et_jszh, "field 'mEtJSZH'", EditText.class);
      target.mEtCPH = finder.findRequiredViewAsType(source, R.id.et_cph, "field 'mEtCPH'", EditText.class);
      target.mEtJDSBH = finder.findRequiredViewAsType(source, R.id.et_jdsbh, "field 'mEtJDSBH'", EditText.class);
      View view;
      view = finder.findRequiredView(source, R.id.btn_query, "field 'mBtnQuery' and method 'query'");
      target.mBtnQuery = finder.castView(view, R.id.btn_query, "field 'mBtnQuery'");
      queryButtonView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View view) {
          target.query();
        }
      });
      target.mTvCplx = finder.findRequiredViewAsType(source, R.id.tv_cplx, "field 'mTvCplx'", TextView.class);
      target.mTvCity = finder.findRequiredViewAsType(source, R.id.tv_city, "field 'mTvCity'", TextView.class);
      // rl_cplx has no field in the fragment, only the selectCPLX handler, so its view is held
      // solely in cplxView for unbinding.
      view = finder.findRequiredView(source, R.id.rl_cplx, "method 'selectCPLX'");
      cplxView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View view) {
          target.selectCPLX();
        }
      });
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A second call finds target already null from the previous unbind and throws.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.rlJszhQuery = null;
      target.rlCphQuery = null;
      target.rlJdsbhQuery = null;
      target.mEtJSZH = null;
      target.mEtCPH = null;
      target.mEtJDSBH = null;
      target.mBtnQuery = null;
      target.mTvCplx = null;
      target.mTvCity = null;

      // Each listener captures target, so it is detached before the views are released.
      queryButtonView.setOnClickListener(null);
      queryButtonView = null;
      cplxView.setOnClickListener(null);
      cplxView = null;

      this.target = null;
    }
  }
}
