/*
 * Binds SearchAddressActivity's cancel button, result RecyclerView and destination EditText.
 * Cancel clicks go to cancelSearch, and each text change goes to onSearchTextChange. The
 * InnerUnbinder constructor does the lookups after the parent binder runs, and unbind clears the
 * target's fields and removes both listeners it installed.
 */
package cn.teldenix.go.view.traffic;

import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import cn.teldenix.go.R;
import cn.teldenix.go.view.GoBaseActivity$$ViewBinder;

import me.drakeet.uiview.UIButton;

public class SearchAddressActivity$$ViewBinder<T extends SearchAddressActivity> extends GoBaseActivity$$ViewBinder<T> {
  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends SearchAddressActivity> extends GoBaseActivity$$ViewBinder.InnerUnbinder<T> {
    /**
     * The watcher and the view it was added to are both kept, because removeTextChangedListener
     * needs the same watcher instance on the same view.
     */
    private TextWatcher destinationTextWatcher;
    private View cancelSearchView;
    private View destinationEditTextView;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      super(target, finder, source);

      View view;
      // One lookup serves both the field and the click binding, so the view is found once and then
      // cast to its field type.
      view = finder.findRequiredView(source, R.id.btn_cancel_search, "field 'cancelSearchButton' and method 'cancelSearch'");
      target.cancelSearchButton = finder.<UIButton>castView(view, R.id.btn_cancel_search, "field 'cancelSearchButton'");
      cancelSearchView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View view) {
          target.cancelSearch();
        }
      });
      target.searchedAddressRecyclerView = finder.findRequiredViewAsType(source, R.id.recycleview_searched_address, "field 'searchedAddressRecyclerView'", RecyclerView.class);
      view = finder.findRequiredView(source, R.id.edittext_destination, "field 'destinationEditText' and method 'onSearchTextChange'");
      target.destinationEditText = finder.<EditText>castView(view, R.id.edittext_destination, "field 'destinationEditText'");
      destinationEditTextView = view;
      // Only onTextChanged is forwarded, passing the full current text; beforeTextChanged and
      // afterTextChanged are empty, so each text change gives one onSearchTextChange call.
      destinationTextWatcher = new TextWatcher() {
        @Override
        public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
          target.onSearchTextChange(p0);
        }

        @Override
        public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
        }

        @Override
        public void afterTextChanged(Editable p0) {
        }
      };
      ((TextView) view).addTextChangedListener(destinationTextWatcher);
    }

    @Override public void unbind() {
      // Captured before super.unbind(), so the target's fields can still be nulled afterwards.
      final T target = this.target;
      super.unbind();

      target.cancelSearchButton = null;
      target.searchedAddressRecyclerView = null;
      target.destinationEditText = null;

      // Listeners are detached before the view references are dropped, because detaching needs
      // those references.
      cancelSearchView.setOnClickListener(null);
      cancelSearchView = null;
      ((TextView) destinationEditTextView).removeTextChangedListener(destinationTextWatcher);
      destinationTextWatcher = null;
      destinationEditTextView = null;
    }
  }
}
