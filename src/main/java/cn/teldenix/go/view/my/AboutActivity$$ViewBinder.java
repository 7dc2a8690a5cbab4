/*
 * Connects the three link rows of the about screen to AboutActivity. bind returns an
 * InnerUnbinder, whose constructor first runs the parent binder for the shared base views, then
 * finds each row by id and attaches a listener that calls the matching navigation method on the
 * target. Each row view is kept in a field so that unbind can detach its listener. No fields of
 * the target are assigned here.
 */
package cn.teldenix.go.view.my;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import cn.teldenix.go.R;
import cn.teldenix.go.view.GoBaseActivity$$ViewBinder;

public class AboutActivity$$ViewBinder<T extends AboutActivity> extends GoBaseActivity$$ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        return new AboutActivity$$ViewBinder.InnerUnbinder(target, finder, source);
    }

    protected static class InnerUnbinder<T extends AboutActivity> extends GoBaseActivity$$ViewBinder.InnerUnbinder<T> {
        private View view2131689609;
        private View view2131689610;
        private View view2131689611;

        protected InnerUnbinder(final T target, Finder finder, Object source) {
            // The parent constructor must run first, so the base activity's views are bound before
            // this class adds its own.
            super(target, finder, source);
            View view;
            // findRequiredView throws if the layout has no view with this id, and the description
            // string names the method in that error.
            view = finder.findRequiredView(source, R.id.tv_version_introduction, "method 'goToPrivacyActivity'");
            this.view2131689609 = view;
            // A DebouncingOnClickListener ignores a tap that arrives while an earlier click is
            // still being handled, so a quick double tap starts the next screen only once.
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View view) {
                    target.goToPrivacyActivity();
                }
            });
            view = finder.findRequiredView(source, R.id.tv_contact_us, "method 'goToContactUsActivity'");
            this.view2131689610 = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View view) {
                    target.goToContactUsActivity();
                }
            });
            view = finder.findRequiredView(source, R.id.tv_help, "method 'goToHelpActivity'");
            this.view2131689611 = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View view) {
                    target.goToHelpActivity();
                }
            });
        }

        @Override
        public void unbind() {
            // Each listener is removed before its field is nulled, so the row views no longer call
            // into the target. A second unbind would hit the nulled fields, so call it once per
            // bind.
            super.unbind();
            this.view2131689609.setOnClickListener(null);
            this.view2131689609 = null;
            this.view2131689610.setOnClickListener(null);
            this.view2131689610 = null;
            this.view2131689611.setOnClickListener(null);
            this.view2131689611 = null;
        }
    }
}
