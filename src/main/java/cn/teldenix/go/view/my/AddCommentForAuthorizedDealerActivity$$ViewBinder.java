/*
 * Binds the dealer comment screen's views into the activity and wires its taps. After the parent
 * binder runs, each view is looked up by id. Ten views are stored in target fields. Seven of them
 * also get click listeners: the five stars call onScoreStartClicked with the tapped view, the
 * add-image button calls selectImage, and the top action view calls postComment. The view object
 * that receives a listener is kept in one of this class's own fields. unbind uses those fields to
 * remove the listeners and then clears the target's fields.
 */
package cn.teldenix.go.view.my;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import cn.teldenix.go.R;
import cn.teldenix.go.view.GoBaseActivity$$ViewBinder;

public class AddCommentForAuthorizedDealerActivity$$ViewBinder<T extends AddCommentForAuthorizedDealerActivity> extends GoBaseActivity$$ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        return new AddCommentForAuthorizedDealerActivity$$ViewBinder.InnerUnbinder(target, finder, source);
    }

    protected static class InnerUnbinder<T extends AddCommentForAuthorizedDealerActivity> extends GoBaseActivity$$ViewBinder.InnerUnbinder<T> {
        private View view2131689634;
        private View view2131689635;
        private View view2131689636;
        private View view2131689637;
        private View view2131689638;
        private View view2131689643;
        private View view2131690200;

        protected InnerUnbinder(final T target, Finder finder, Object source) {
            // The parent binds the shared base-activity views first, before this screen's own
            // views are looked up.
            super(target, finder, source);
            View view;
            // A single lookup serves both the field and the click handler, which is why the
            // description names both. castView then types the view for the ImageButton field and
            // fails if the view has a different type.
            view = finder.findRequiredView(source, R.id.imagebutton_first_star, "field 'firstStartImageButton' and method 'onScoreStartClicked'");
            target.firstStartImageButton = finder.castView(view, R.id.imagebutton_first_star, "field 'firstStartImageButton'");
            // This view is kept so unbind can remove the listener even after the target's field
            // has been nulled.
            this.view2131689634 = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View view) {
                    // All five stars call the same handler and pass the tapped view.
                    // onScoreStartClicked tells the stars apart by the view's id.
                    target.onScoreStartClicked(view);
                }
            });
            view = finder.findRequiredView(source, R.id.imagebutton_second_star, "field 'secondStartImageButton' and method 'onScoreStartClicked'");
            target.secondStartImageButton = finder.castView(view, R.id.imagebutton_second_star, "field 'secondStartImageButton'");
            this.view2131689635 = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View view) {
                    target.onScoreStartClicked(view);
                }
            });
            view = finder.findRequiredView(source, R.id.imagebutton_third_star, "field 'thirdStartImageButton' and method 'onScoreStartClicked'");
            target.thirdStartImageButton = finder.castView(view, R.id.imagebutton_third_star, "field 'thirdStartImageButton'");
            this.view2131689636 = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View view) {
                    target.onScoreStartClicked(view);
                }
            });
            view = finder.findRequiredView(source, R.id.imagebutton_forth_star, "field 'forthStartImageButton' and method 'onScoreStartClicked'");
            target.forthStartImageButton = finder.castView(view, R.id.imagebutton_forth_star, "field 'forthStartImageButton'");
            this.view2131689637 = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View view) {
                    target.onScoreStartClicked(view);
                }
            });
            view = finder.findRequiredView(source, R.id.imagebutton_fifth_star, "field 'fifthStartImageButton' and method 'onScoreStartClicked'");
            target.fifthStartImageButton = finder.castView(view, R.id.imagebutton_fifth_star, "field 'fifthStartImageButton'");
            this.view2131689638 = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View view) {
                    target.onScoreStartClicked(view);
                }
            });
            // findRequiredViewAsType does the lookup and the cast in one call. The image list,
            // text box and counter get no listener, so no view reference is kept for them.
            target.imageRecyclerView = finder.findRequiredViewAsType(source, R.id.recyclerview_image, "field 'imageRecyclerView'", RecyclerView.class);
            view = finder.findRequiredView(source, R.id.imagebutton_add_image, "field 'addImageImageButton' and method 'selectImage'");
            target.addImageImageButton = finder.castView(view, R.id.imagebutton_add_image, "field 'addImageImageButton'");
            this.view2131689643 = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View view) {
                    target.selectImage(view);
                }
            });
            target.commentContentEditText = finder.findRequiredViewAsType(source, R.id.edittext_comment_content, "field 'commentContentEditText'", EditText.class);
            // The top action view is stored in the target and also wired to postComment. The
            // activity turns taps on or off by changing this view's enabled and clickable state.
            view = finder.findRequiredView(source, R.id.top_action_tv, "field 'topActionTextView' and method 'postComment'");
            target.topActionTextView = finder.castView(view, R.id.top_action_tv, "field 'topActionTextView'");
            this.view2131690200 = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View view) {
                    target.postComment();
                }
            });
            // The counter is field-only. The activity writes to it from its text watcher.
            target.remainningWordsCount = finder.findRequiredViewAsType(source, R.id.textview_remainning_words_count, "field 'remainningWordsCount'", TextView.class);
        }

        @Override
        public void unbind() {
            // A copy of target is taken before super.unbind runs. This way the field clearing
            // below does not depend on what the parent leaves in this.target.
            T target = this.target;
            super.unbind();
            // Nulling the target's fields releases the views. Any use of these fields after unbind
            // would throw a NullPointerException.
            target.firstStartImageButton = null;
            target.secondStartImageButton = null;
            target.thirdStartImageButton = null;
            target.forthStartImageButton = null;
            target.fifthStartImageButton = null;
            target.imageRecyclerView = null;
            target.addImageImageButton = null;
            target.commentContentEditText = null;
            target.topActionTextView = null;
            target.remainningWordsCount = null;
            // Listeners are detached in the same order they were attached. Each kept view is then
            // nulled, so this unbinder holds no views afterwards.
            this.view2131689634.setOnClickListener(null);
            this.view2131689634 = null;
            this.view2131689635.setOnClickListener(null);
            this.view2131689635 = null;
            this.view2131689636.setOnClickListener(null);
            this.view2131689636 = null;
            this.view2131689637.setOnClickListener(null);
            this.view2131689637 = null;
            this.view2131689638.setOnClickListener(null);
            this.view2131689638 = null;
            this.view2131689643.setOnClickListener(null);
            this.view2131689643 = null;
            this.view2131690200.setOnClickListener(null);
            this.view2131690200 = null;
        }
    }
}
