/*
 * Binds AuthorizedDealerActivity's views and click handlers on top of the base activity's
 * bindings. bind creates an InnerUnbinder, and its constructor does all the work. The parent
 * unbinder binds the shared views first. Each view is then looked up by resource id in source
 * through the Finder, stored in the activity's field, and given a click listener that calls the
 * activity's handler method. The unbinder keeps its own references to the clicked views, so unbind
 * can detach each listener and then null both those references and the activity's view fields.
 */
package cn.teldenix.go.view.my;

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
import com.bm.library.PhotoView;
import com.sunfusheng.marqueeview.MarqueeView;

public class AuthorizedDealerActivity$$ViewBinder<T extends AuthorizedDealerActivity> extends GoBaseActivity$$ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        // Binding happens entirely in the InnerUnbinder constructor. The returned object is what
        // the caller later uses to undo it.
        return new AuthorizedDealerActivity$$ViewBinder.InnerUnbinder<>(target, finder, source);
    }

    protected static class InnerUnbinder<T extends AuthorizedDealerActivity> extends GoBaseActivity$$ViewBinder.InnerUnbinder<T> {

        /**
         * These references are kept only so unbind can remove the listeners these views were
         * given. The full-screen view is the only one that is also cast into the activity's
         * fields.
         */
        private View seeDetailView;
        private View phoneView;
        private View addressDisclosureView;
        private View addCommentView;
        private View dismissFullScreenImageView;

        protected InnerUnbinder(T target, Finder finder, Object source) {
            // Runs first, so the base activity's views are bound before this activity's own.
            super(target, finder, source);

            // Each findRequiredViewAsType fails if the id is missing from source or the view is
            // not of the given class. The quoted string names the field in that error.
            target.authorizedDealerCommentRecyclerView = finder.findRequiredViewAsType(source, R.id.swipe_target2, "field 'authorizedDealerCommentRecyclerView'", RecyclerView.class);
            target.marqueeView = finder.findRequiredViewAsType(source, R.id.marqueeView, "field 'marqueeView'", MarqueeView.class);
            target.authorizedDealerNameTextView = finder.findRequiredViewAsType(source, R.id.textview_authorized_dealer_name, "field 'authorizedDealerNameTextView'", TextView.class);
            target.authorizedDealerScoreImageView = finder.findRequiredViewAsType(source, R.id.imageview_authorized_dealer_score, "field 'authorizedDealerScoreImageView'", ImageView.class);
            target.authorizedDealerAddressTextView = finder.findRequiredViewAsType(source, R.id.textview_authorized_dealer_address, "field 'authorizedDealerAddressTextView'", TextView.class);
            target.commentTextView = finder.findRequiredViewAsType(source, R.id.textview_comment, "field 'commentTextView'", TextView.class);
            target.backgroundImageView = finder.findRequiredViewAsType(source, R.id.imageview_background, "field 'backgroundImageView'", ImageView.class);
            // The full-screen photo view is both a bound field and a click target. It is found
            // once as a plain View, kept for unbind, and then cast for the field.
            dismissFullScreenImageView = finder.findRequiredView(source, R.id.photoview_full_screen, "field 'fullScreenPhotoView' and method 'dismissFullScreenImage'");
            target.fullScreenPhotoView = finder.castView(dismissFullScreenImageView, R.id.photoview_full_screen, "field 'fullScreenPhotoView'");
            // DebouncingOnClickListener passes only the first of a burst of rapid taps to doClick,
            // so a double tap runs the handler once.
            dismissFullScreenImageView.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View view) {
                    target.dismissFullScreenImage();
                }
            });
            target.authorizedDealerNoticeRelativeLayout = finder.findRequiredViewAsType(source, R.id.relativelayout_authorized_dealer_notice, "field 'authorizedDealerNoticeRelativeLayout'", RelativeLayout.class);
            target.swipeToLoadLayout = finder.findRequiredViewAsType(source, R.id.swipeToLoadLayout, "field 'swipeToLoadLayout'", SwipeToLoadLayout.class);
            target.distanceTextView = finder.findRequiredViewAsType(source, R.id.textview_distance, "field 'distanceTextView'", TextView.class);

            // Views found only for their click handlers are not stored in the activity. The
            // unbinder's field is the only reference used later to detach the listener.
            seeDetailView = finder.findRequiredView(source, R.id.textview_see_detail, "method 'onAuthorizedDealerNoticeClicked'");
            seeDetailView.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View view) {
                    target.onAuthorizedDealerNoticeClicked();
                }
            });

            phoneView = finder.findRequiredView(source, R.id.imagebutton_phone, "method 'callAuthorizedDealer'");
            phoneView.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View view) {
                    target.callAuthorizedDealer();
                }
            });

            addressDisclosureView = finder.findRequiredView(source, R.id.relativelayout_address_disclosure, "method 'showAuthorizedDealerInMap'");
            addressDisclosureView.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View view) {
                    target.showAuthorizedDealerInMap();
                }
            });

            addCommentView = finder.findRequiredView(source, R.id.relativelayout_add_comment, "method 'goToAddCommentForAuthorizedDealerActivity'");
            addCommentView.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View view) {
                    target.goToAddCommentForAuthorizedDealerActivity();
                }
            });
        }

        @Override
        public void unbind() {
            // Read into a local before super.unbind, so the activity's fields can still be cleared
            // whatever the parent does with its own target reference.
            T target = this.target;

            super.unbind();

            // Nulling the view fields lets the activity drop its references to the layout's views
            // once unbound.
            target.authorizedDealerCommentRecyclerView = null;
            target.marqueeView = null;
            target.authorizedDealerNameTextView = null;
            target.authorizedDealerScoreImageView = null;
            target.authorizedDealerAddressTextView = null;
            target.commentTextView = null;
            target.backgroundImageView = null;
            target.fullScreenPhotoView = null;
            target.authorizedDealerNoticeRelativeLayout = null;
            target.swipeToLoadLayout = null;
            target.distanceTextView = null;

            // Detaching each listener removes the view's reference to the anonymous listener,
            // which captured target, so the view no longer reaches the activity.
            dismissFullScreenImageView.setOnClickListener(null);
            dismissFullScreenImageView = null;

            seeDetailView.setOnClickListener(null);
            seeDetailView = null;

            phoneView.setOnClickListener(null);
            phoneView = null;

            addressDisclosureView.setOnClickListener(null);
            addressDisclosureView = null;

            addCommentView.setOnClickListener(null);
            addCommentView = null;
        }
    }
}
