/*
 * Wires the violation list screen's views and click handlers onto a ViolationListActivity, on top
 * of what the base binder binds, and undoes that wiring in unbind. The constructor looks up
 * required views in the source and assigns them to the activity's fields. It also keeps the three
 * clickable views so unbind can detach their listeners. unbind clears the activity's fields only
 * after the base unbind has run.
 */
package cn.teldenix.go.view;

import android.support.v7.widget.AppCompatImageButton;
import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import cn.teldenix.go.R;

import com.jingchen.pulltorefresh.PullToRefreshLayout;

public class ViolationListActivity$$ViewBinder<T extends ViolationListActivity> extends GoBaseActivity$$ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, final T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends ViolationListActivity> extends GoBaseActivity$$ViewBinder.InnerUnbinder<T> {
    private View refreshImageButtonView;
    private View cancelView;
    private View refreshLayoutView;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      super(target, finder, source);

      // findRequiredViewAsType fails if the id is absent or has another type; the quoted text
      // names the field in that error.
      target.pullToRefreshLayout = finder.findRequiredViewAsType(source, R.id.pulltorefresh_violation_list, "field 'pullToRefreshLayout'", PullToRefreshLayout.class);
      target.violationListView = finder.findRequiredViewAsType(source, R.id.violation_list, "field 'violationListView'", ListView.class);
      target.noViolationRelativeLayout = finder.findRequiredViewAsType(source, R.id.relativelayou_no_violation, "field 'noViolationRelativeLayout'", RelativeLayout.class);
      View view;
      // This view is both the click source and the refreshImageButton field, so it is looked up
      // once and cast afterwards.
      view = finder.findRequiredView(source, R.id.imagebutton_refresh, "method 'refresh'");
      target.refreshImageButton = finder.castView(view, R.id.imagebutton_refresh, "field 'refreshImageButton'");
      refreshImageButtonView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.refresh();
        }
      });
      view = finder.findRequiredView(source, R.id.top_cancel_tv, "method 'cancel'");
      cancelView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.cancel();
        }
      });
      // Both the image button and this layout call refresh, giving two tap targets for one action.
      view = finder.findRequiredView(source, R.id.linearlayout_refresh, "method 'refresh'");
      refreshLayoutView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.refresh();
        }
      });
    }

    @Override
    public void unbind() {
      // Captured into a local first, so the clearing below uses the same activity the base class
      // unbound.
      T target = this.target;

      super.unbind();

      target.pullToRefreshLayout = null;
      target.violationListView = null;
      target.noViolationRelativeLayout = null;
      target.refreshImageButton = null;

      // Listeners are removed before the references are dropped, so the anonymous listener classes
      // stop holding the activity.
      refreshImageButtonView.setOnClickListener(null);
      refreshImageButtonView = null;
      cancelView.setOnClickListener(null);
      cancelView = null;
      refreshLayoutView.setOnClickListener(null);
      refreshLayoutView = null;
    }
  }
}
