/*
 * Connects DestinationSelectionActivity's annotated fields and handlers to the views of its
 * layout, and disconnects them again. bind creates an InnerUnbinder. After the base class binds
 * its part, that constructor looks up each view by id, assigns six fields on the target, and
 * attaches focus, text and click listeners that forward to target methods. The unbinder keeps each
 * view that got a listener so that unbind can detach those listeners and null the fields. unbind
 * must follow the constructor, and the references are unusable after it.
 */
package cn.teldenix.go.view;

import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import cn.teldenix.go.R;

public class DestinationSelectionActivity$$ViewBinder<T extends cn.teldenix.go.view.DestinationSelectionActivity> extends cn.teldenix.go.view.GoBaseActivity$$ViewBinder<T> {
  /**
   * Returns the unbinder that the activity's ButterKnife.bind call hands back; all the binding
   * work happens inside its constructor.
   */
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    return new cn.teldenix.go.view.DestinationSelectionActivity$$ViewBinder.InnerUnbinder(target, finder, source);
  }

  protected static class InnerUnbinder<T extends cn.teldenix.go.view.DestinationSelectionActivity> extends cn.teldenix.go.view.GoBaseActivity$$ViewBinder.InnerUnbinder<T> {
    /**
     * These four fields hold only the views and the watcher that received listeners here, so
     * unbind can detach them; views that are just assigned to target fields need no entry.
     */
    private android.view.View destinationEditTextView;

    private android.text.TextWatcher destinationTextWatcher;

    private android.view.View cancelSearchView;

    private android.view.View addRouteView;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      super(target, finder, source);
      View view;
      target.searchDestinationRecyclerView = finder.findRequiredViewAsType(source, R.id.recycleview_search_destination, "field 'searchDestinationRecyclerView'", RecyclerView.class);
      target.historyDestinationRelativeLayout = finder.findRequiredViewAsType(source, R.id.relativelayout_history_destination, "field 'historyDestinationRelativeLayout'", RelativeLayout.class);
      target.searchDestionationRelativeLayout = finder.findRequiredViewAsType(source, R.id.relativelayout_search_destination, "field 'searchDestionationRelativeLayout'", RelativeLayout.class);
      // One lookup serves the field and both handlers; findRequiredView fails with this
      // description string if the layout lacks the id, so a missing view shows up at bind time and
      // not as a later null.
      view = finder.findRequiredView(source, R.id.edittext_destination, "field 'destinationEditText', method 'openDestinationSearchView', and method 'onSearchTextChange'");
      target.destinationEditText = finder.castView(view, R.id.edittext_destination, "field 'destinationEditText'");
      destinationEditTextView = view;
      // Every focus change, gained or lost, is forwarded together with its boolean.
      view.setOnFocusChangeListener(
        new android.view.View.OnFocusChangeListener() {
          @Override
          public void onFocusChange(
            android.view.View p0,
            boolean p1
          ) {
            target.openDestinationSearchView(p1);
          }
        });
      // Only onTextChanged forwards, so onSearchTextChange receives the full new text after every
      // edit, including setText calls made from code.
      destinationTextWatcher = new android.text.TextWatcher() {
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
          target.onSearchTextChange(s);
        }
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }
        @Override
        public void afterTextChanged(Editable s) {
        }
      };
      ((android.widget.TextView) view).addTextChangedListener(destinationTextWatcher);
      target.routeRecyclerView = finder.findRequiredViewAsType(source, R.id.recyclerview_route, "field 'routeRecyclerView'", RecyclerView.class);
      target.historyDestinationRecyclerView = finder.findRequiredViewAsType(source, R.id.recyclerview_history_destination, "field 'historyDestinationRecyclerView'", RecyclerView.class);
      view = finder.findRequiredView(source, R.id.btn_cancel_destination_search, "method 'cancelDestinationSearch'");
      cancelSearchView = view;
      // DebouncingOnClickListener drops clicks that follow each other too quickly, so a rapid
      // double tap runs cancelDestinationSearch once.
      view.setOnClickListener(
        new butterknife.internal.DebouncingOnClickListener() {
          @Override
          public void doClick(
            android.view.View p0
          ) {
            target.cancelDestinationSearch();
          }
        });
      view = finder.findRequiredView(source, R.id.relativelayout_add_route, "method 'goToRouteSelectionActivity'");
      addRouteView = view;
      view.setOnClickListener(
        new butterknife.internal.DebouncingOnClickListener() {
          @Override
          public void doClick(
            android.view.View p0
          ) {
            target.goToRouteSelectionActivity();
          }
        });
    }

    @Override
    public void unbind() {
      // The target is read into a local before the base unbind runs, and all the clearing below
      // goes through that local.
      T target = this.target;
      super.unbind();

      target.searchDestinationRecyclerView = null;
      target.historyDestinationRelativeLayout = null;
      target.searchDestionationRelativeLayout = null;
      target.destinationEditText = null;
      target.routeRecyclerView = null;
      target.historyDestinationRecyclerView = null;

      // Listeners come off before the view references are dropped; nulling first would leave no
      // handle to detach them, and the views would keep calling into the activity.
      destinationEditTextView.setOnFocusChangeListener(null);
      ((android.widget.TextView) destinationEditTextView).removeTextChangedListener(destinationTextWatcher);
      destinationTextWatcher = null;
      destinationEditTextView = null;
      cancelSearchView.setOnClickListener(null);
      cancelSearchView = null;
      addRouteView.setOnClickListener(null);
      addRouteView = null;
    }
  }
}
