/*
 * Wires the video list screen's views and click handlers into a VideoListActivity and later undoes
 * that wiring. bind hands the work to InnerUnbinder. Its constructor first lets the parent binder
 * run, then fills six activity fields from the layout and attaches debouncing click listeners that
 * call downloadBtn, deleteBtn and selectBtn. unbind reverses this: it clears those fields and
 * detaches the three listeners it stored, so it relies on the constructor having run in full.
 */
package refactor.business.hikrecorder.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import cn.teldenix.go.R;
import cn.teldenix.go.view.GoBaseActivity$$ViewBinder;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;

public class VideoListActivity$$ViewBinder<T extends VideoListActivity> extends GoBaseActivity$$ViewBinder<T> {
  public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends VideoListActivity> extends GoBaseActivity$$ViewBinder.InnerUnbinder<T> {
    private View view2131689826;
    private View view2131689827;
    private View view2131690200;

    /**
     * Every lookup here is required, so a layout lacking any of these ids fails during binding
     * rather than leaving a null field.
     */
    protected InnerUnbinder(final T target, Finder finder, Object source) {
      super(target, finder, source);

      target.violationListRecyclerView = finder.findRequiredViewAsType(source, R.id.swipe_target, "field 'violationListRecyclerView'", RecyclerView.class);
      target.swipeToLoadLayout = finder.findRequiredViewAsType(source, R.id.swipeToLoadLayout, "field 'swipeToLoadLayout'", SwipeToLoadLayout.class);
      target.noDataTextView = finder.findRequiredViewAsType(source, R.id.textview_no_data, "field 'noDataTextView'", TextView.class);
      target.rlBottom = finder.findRequiredViewAsType(source, R.id.rl_bottom, "field 'rlBottom'", RelativeLayout.class);
      // The download icon is both a field and a click target, so the view is found once, cast into
      // the field and then given the listener.
      View view = finder.findRequiredView(source, R.id.iv_hik_download, "field 'ivHikDownload' and method 'downloadBtn'");
      target.ivHikDownload = finder.castView(view, R.id.iv_hik_download, "field 'ivHikDownload'");
      // Kept so unbind can detach the listener; the other two stored views serve the same purpose.
      view2131689826 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.downloadBtn(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.iv_hik_delete, "field 'ivHikDelete' and method 'deleteBtn'");
      target.ivHikDelete = finder.castView(view, R.id.iv_hik_delete, "field 'ivHikDelete'");
      view2131689827 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.deleteBtn(p0);
        }
      });
      // The top action text has only a click binding, and no activity field receives it.
      view = finder.findRequiredView(source, R.id.top_action_tv, "method 'selectBtn'");
      view2131690200 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.selectBtn(p0);
        }
      });
    }

    @Override
    public void unbind() {
      // The activity is read into a local before super.unbind() runs, so the clearing below still
      // reaches it.
      T target = this.target;

      super.unbind();

      target.violationListRecyclerView = null;
      target.swipeToLoadLayout = null;
      target.noDataTextView = null;
      target.rlBottom = null;
      target.ivHikDownload = null;
      target.ivHikDelete = null;

      // Detaching each listener drops the anonymous class that holds the activity, and nulling the
      // field releases the view as well.
      view2131689826.setOnClickListener(null);
      view2131689826 = null;
      view2131689827.setOnClickListener(null);
      view2131689827 = null;
      view2131690200.setOnClickListener(null);
      view2131690200 = null;
    }
  }
}
