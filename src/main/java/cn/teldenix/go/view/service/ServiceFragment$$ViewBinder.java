/*
 * Wires a ServiceFragment's views and its click handler from a layout source, and later clears
 * them. bind creates an InnerUnbinder, whose constructor looks up four views by id and assigns
 * them straight into the fragment's fields. It then attaches a debounced click listener to the
 * city row that calls goToCitySelectionActivity. unbind works once per binding: it nulls the
 * fragment's fields and the listener, and a second call throws.
 */
package cn.teldenix.go.view.service;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import cn.teldenix.go.R;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;

public class ServiceFragment$$ViewBinder<T extends ServiceFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends ServiceFragment> implements Unbinder {
    protected T target;

    /**
     * Kept only so unbind can detach the click listener, since the fragment holds no field for
     * this view.
     */
    private View relativelayoutCityView;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      View view;
      target.contentRecyclerView = finder.findRequiredViewAsType(source, R.id.swipe_target, "field 'contentRecyclerView'", RecyclerView.class);
      target.swipeToLoadLayout = finder.findRequiredViewAsType(source, R.id.swipeToLoadLayout, "field 'swipeToLoadLayout'", SwipeToLoadLayout.class);
      target.currentCityTextView = finder.findRequiredViewAsType(source, R.id.textview_current_city, "field 'currentCityTextView'", TextView.class);
      // Optional lookup, so this field may be null when the layout lacks the view, unlike the
      // three required lookups above.
      target.titleTextView = finder.findOptionalViewAsType(source, R.id.top_title_tv, "field 'titleTextView'", TextView.class);
      view = finder.findRequiredView(source, R.id.relativelayout_city, "method 'goToCitySelectionActivity'");
      relativelayoutCityView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View view) {
          target.goToCitySelectionActivity();
        }
      });
    }

    @Override
    public void unbind() {
      T target = this.target;
      // target doubles as the bound flag: it is cleared at the end of unbind, so a second unbind
      // throws here.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.contentRecyclerView = null;
      target.swipeToLoadLayout = null;
      target.currentCityTextView = null;
      target.titleTextView = null;

      relativelayoutCityView.setOnClickListener(null);
      relativelayoutCityView = null;

      this.target = null;
    }
  }
}
