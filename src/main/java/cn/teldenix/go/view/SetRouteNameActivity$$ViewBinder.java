/*
 * Binds SetRouteNameActivity's path name field and wires two callbacks. Every text change in that
 * field is passed to onPathNameChange, and a click on the top action view calls saveRoute. unbind
 * clears the field and detaches both callbacks.
 */
package cn.teldenix.go.view;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import cn.teldenix.go.R;

public class SetRouteNameActivity$$ViewBinder<T extends SetRouteNameActivity> extends GoBaseActivity$$ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    return new SetRouteNameActivity$$ViewBinder.InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends SetRouteNameActivity> extends GoBaseActivity$$ViewBinder.InnerUnbinder<T> {
    private View pathNameView;
    /**
     * Kept so unbind can remove this exact watcher, because removeTextChangedListener matches by
     * instance.
     */
    private TextWatcher pathNameTextWatcher;

    private View saveRouteView;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      super(target, finder, source);

      View view;
      view = finder.findRequiredView(source, R.id.edittext_path_name, "field 'pathNameEditText' and method 'onPathNameChange'");
      target.pathNameEditText = finder.castView(view, R.id.edittext_path_name, "field 'pathNameEditText'");
      pathNameView = view;
      // Only onTextChanged forwards anything, passing the new text; the before and after callbacks
      // do nothing.
      pathNameTextWatcher = new TextWatcher() {
        @Override
        public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
          target.onPathNameChange(p0);
        }

        @Override
        public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {

        }

        @Override
        public void afterTextChanged(Editable p0) {

        }
      };
      ((TextView) view).addTextChangedListener(pathNameTextWatcher);
      // The top action view has no activity field, so it is only found and given a click listener.
      view = finder.findRequiredView(source, R.id.top_action_tv, "method 'saveRoute'");
      saveRouteView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View view) {
          target.saveRoute();
        }
      });
    }

    @Override public void unbind() {
      T target = this.target;

      super.unbind();

      target.pathNameEditText = null;

      ((TextView) pathNameView).removeTextChangedListener(pathNameTextWatcher);
      // The watcher is removed from the view before this reference is dropped; once nulled, it
      // could no longer be removed.
      pathNameTextWatcher = null;
      pathNameView = null;

      saveRouteView.setOnClickListener(null);
      saveRouteView = null;
    }
  }
}
