/*
 * Binds the views and send button of a ViolationAddressCommentActivity. bind returns an
 * InnerUnbinder whose constructor first runs the base binding, then looks up five views by
 * resource id and stores them in the target's fields, and finally routes taps on the send button
 * to sendComment. unbind undoes these steps in the same order, clearing the fields and removing
 * the click listener.
 */
package cn.teldenix.go.view;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import cn.teldenix.go.R;

public class ViolationAddressCommentActivity$$ViewBinder<T extends cn.teldenix.go.view.ViolationAddressCommentActivity> extends cn.teldenix.go.view.GoBaseActivity$$ViewBinder<T> {
    @Override public butterknife.Unbinder bind(butterknife.internal.Finder finder, final T target, Object source) {
        return new InnerUnbinder<>(target, finder, source);
    }

    protected static class InnerUnbinder<T extends cn.teldenix.go.view.ViolationAddressCommentActivity> extends cn.teldenix.go.view.GoBaseActivity$$ViewBinder.InnerUnbinder<T> {
        /**
         * Keeps the send button so unbind can remove the listener from the same view it was set
         * on.
         */
        private View view2131690114;

        protected InnerUnbinder(final T target, butterknife.internal.Finder finder, Object source) {
            // The base binding runs first, so the superclass's views are bound before this
            // screen's views.
            super(target, finder, source);

            // Each lookup fails with the quoted description if the id is missing or the view has
            // another type, so the layout must keep these ids and types.
            target.pullableListView = finder.findRequiredViewAsType(source, R.id.pullablelistview_comment_list, "field 'pullableListView'", com.jingchen.pulltorefresh.pullableview.PullableListView.class);
            target.pullToRefreshLayout = finder.findRequiredViewAsType(source, R.id.pulltorefresh_comment_list, "field 'pullToRefreshLayout'", com.jingchen.pulltorefresh.PullToRefreshLayout.class);
            target.commentEditText = finder.findRequiredViewAsType(source, R.id.et_comment, "field 'commentEditText'", EditText.class);
            target.violationCountTextView = finder.findRequiredViewAsType(source, R.id.textview_violation_count, "field 'violationCountTextView'", TextView.class);
            target.violationAddressTextView = finder.findRequiredViewAsType(source, R.id.textview_violation_address, "field 'violationAddressTextView'", TextView.class);
            view2131690114 = finder.findRequiredView(source, R.id.btn_send, "method 'sendComment'");
            ((View) view2131690114).setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
                @Override public void doClick(View p0) {
                    target.sendComment();
                }
            });
        }

        @Override public void unbind() {
            // The target is held in a local before super.unbind(), so the fields below are cleared
            // on that reference whatever the superclass does to its own state.
            T target = this.target;

            super.unbind();

            target.pullableListView = null;
            target.pullToRefreshLayout = null;
            target.commentEditText = null;
            target.violationCountTextView = null;
            target.violationAddressTextView = null;

            ((View) view2131690114).setOnClickListener(null);
            view2131690114 = null;
        }
    }
}
