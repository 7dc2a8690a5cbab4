/*
 * Binds GenderActivity's two gender rows by resource id and connects each to its click handler,
 * then undoes all of it on unbind. bind creates an InnerUnbinder. Its constructor first lets the
 * base binder bind its own views. It then looks up tv_male and tv_female, stores them in the
 * activity's fields, and keeps its own references so unbind can detach the listeners later.
 */
package cn.teldenix.go.view.my;

import android.support.annotation.CallSuper;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import cn.teldenix.go.R;
import cn.teldenix.go.view.GoBaseActivity$$ViewBinder;

public class GenderActivity$$ViewBinder<T extends GenderActivity> extends GoBaseActivity$$ViewBinder<T> {
    @Override public Unbinder bind(Finder finder, T target, Object source) {
        return new GenderActivity$$ViewBinder.InnerUnbinder<>(target, finder, source);
    }

    protected static class InnerUnbinder<T extends GenderActivity> extends GoBaseActivity$$ViewBinder.InnerUnbinder<T> {
        /**
         * Held separately from the activity fields so unbind can still clear the listeners after
         * those fields are nulled.
         */
        private View maleView;
        private View femaleView;

        protected InnerUnbinder(final T target, Finder finder, Object source) {
            super(target, finder, source);

            View view;
            view = finder.findRequiredView(source, R.id.tv_male, "field 'maleTextView' and method 'onMaleClicked'");
            target.maleTextView = finder.castView(view, R.id.tv_male, "field 'maleTextView'");
            maleView = view;
            // DebouncingOnClickListener suppresses a second click that arrives before it
            // re-enables itself, so a quick double tap sends one update request, not two.
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View view) {
                    target.onMaleClicked();
                }
            });
            view = finder.findRequiredView(source, R.id.tv_female, "field 'femaleTextView' and method 'onFemaleClicked'");
            target.femaleTextView = finder.castView(view, R.id.tv_female, "field 'femaleTextView'");
            femaleView = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View view) {
                    target.onFemaleClicked();
                }
            });
        }

        @CallSuper @Override public void unbind() {
            // The target is read before super.unbind(), since the base unbinder may clear its own
            // reference to it.
            T target = this.target;

            super.unbind();

            target.maleTextView = null;
            target.femaleTextView = null;

            maleView.setOnClickListener(null);
            maleView = null;
            femaleView.setOnClickListener(null);
            femaleView = null;
        }
    }
}
