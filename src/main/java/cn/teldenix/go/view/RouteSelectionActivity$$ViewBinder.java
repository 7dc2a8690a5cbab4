/*
 * Connects RouteSelectionActivity to its layout: the InnerUnbinder constructor first lets the base
 * binder bind, then looks up each required view, stores it in the activity's fields, and attaches
 * focus, text and click listeners that forward to the activity's methods. unbind reverses this,
 * clearing the activity's view fields and detaching each listener from the views it kept, so those
 * views stop calling into the activity. Binding must happen before unbind, since unbind works on
 * the views recorded during binding.
 */
package cn.teldenix.go.view;

import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import cn.teldenix.go.R;

/**
 * Binds the views and listeners of RouteSelectionActivity.
 */
public class RouteSelectionActivity$$ViewBinder<T extends RouteSelectionActivity>
		extends GoBaseActivity$$ViewBinder<T> {

	/**
	 * Each call creates a new unbinder holding the looked-up views; the caller keeps it to undo
	 * this binding later.
	 */
	@Override
	public Unbinder bind(Finder finder, T target, Object source) {
		return new InnerUnbinder<>(target, finder, source);
	}

	protected static class InnerUnbinder<T extends RouteSelectionActivity> extends
			GoBaseActivity$$ViewBinder.InnerUnbinder<T> {

		/**
		 * Views kept only so unbind can detach the listeners set on them; the text watcher is kept
		 * too because removeTextChangedListener needs the same instance that was added.
		 */
		private View view2131690050;
		private View view2131690053;
		private TextWatcher view2131690053TextWatcher;
		private View view2131690200;
		private View view2131689743;

		protected InnerUnbinder(final T target, Finder finder, final Object source) {
			super(target, finder, source);

			// findRequiredViewAsType fails when the layout lacks the id or the view has another
			// type; the quoted text names the field in that error.
			target.selectedRouteRecyclerView = finder.findRequiredViewAsType(source,
					R.id.recyclerview_selected_route, "field 'selectedRouteRecyclerView'",
					RecyclerView.class);
			target.routeRecyclerView = finder.findRequiredViewAsType(source,
					R.id.recyclerview_route, "field 'routeRecyclerView'", RecyclerView.class);

			// The search box both fills a field and forwards focus changes, so the plain view is
			// found once, cast for the field, and kept for listener removal.
			View view = finder.findRequiredView(source, R.id.edittext_search_box,
					"field 'searchEditText' and method 'onSearchFocusd'");
			target.searchEditText = finder.castView(view, R.id.edittext_search_box, "field 'searchEditText'");
			view2131690050 = view;
			view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
				@Override
				public void onFocusChange(View view, boolean hasFocus) {
					target.onSearchFocusd(hasFocus);
				}
			});

			target.routeSelectionRelativeLayout = finder.findRequiredViewAsType(source,
					R.id.relativelayout_route_selection, "field 'routeSelectionRelativeLayout'",
					RelativeLayout.class);
			target.routeSearchRelativeLayout = finder.findRequiredViewAsType(source,
					R.id.relativelayout_route_search, "field 'routeSearchRelativeLayout'",
					RelativeLayout.class);
			view = finder.findRequiredView(source, R.id.edittext_route_name,
					"field 'routeEditText' and method 'onRouteSearchWordChange'");
			target.routeEditText = finder.castView(view, R.id.edittext_route_name, "field 'routeEditText'");
			view2131690053 = view;
			// Only onTextChanged forwards the current text to the activity; the before and after
			// hooks are left empty.
			view2131690053TextWatcher = new TextWatcher() {
				@Override
				public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
					target.onRouteSearchWordChange(charSequence);
				}

				@Override
				public void beforeTextChanged(CharSequence charSequence, int start, int count,
											  int after) {

				}

				@Override
				public void afterTextChanged(Editable editable) {

				}
			};
			((TextView) view).addTextChangedListener(view2131690053TextWatcher);

			target.routeSearchRecycleerView = finder.findRequiredViewAsType(source,
					R.id.recyclerview_route_search, "field 'routeSearchRecycleerView'",
					RecyclerView.class);
			view = finder.findRequiredView(source, R.id.top_action_tv,
					"method 'goToSetRouteNameActivity'");
			view2131690200 = view;
			// Butter Knife's debouncing listener filters rapid repeated clicks before doClick
			// runs.
			view.setOnClickListener(new DebouncingOnClickListener() {
				@Override
				public void doClick(View view) {
					target.goToSetRouteNameActivity();
				}
			});
			view = finder.findRequiredView(source, R.id.btn_cancel_destination_search,
					"method 'cancelSearch'");
			view2131689743 = view;
			view.setOnClickListener(new DebouncingOnClickListener() {
				@Override
				public void doClick(View view) {
					target.cancelSearch();
				}
			});
		}

		@Override
		public void unbind() {
			// Held in a local before super.unbind() runs, so the field clearing below still
			// reaches the activity this binder was built with.
			T target = this.target;

			super.unbind();

			target.selectedRouteRecyclerView = null;
			target.routeRecyclerView = null;
			target.searchEditText = null;
			target.routeSelectionRelativeLayout = null;
			target.routeSearchRelativeLayout = null;
			target.routeEditText = null;
			target.routeSearchRecycleerView = null;
			// Detaching the listeners stops the kept views from calling back into the activity
			// after unbinding.
			view2131690050.setOnFocusChangeListener(null);
			view2131690050 = null;
			((TextView) view2131690053).removeTextChangedListener(view2131690053TextWatcher);
			view2131690053TextWatcher = null;
			view2131690053 = null;
			view2131690200.setOnClickListener(null);
			view2131690200 = null;
			view2131689743.setOnClickListener(null);
			view2131689743 = null;
		}
	}
}
