/*
 * Connects ReceiveMessageActivity's annotated view fields and click handlers to its inflated
 * layout, on top of what the base activity binder already binds. bind returns an InnerUnbinder,
 * and its constructor does every lookup and listener setup at once. The returned Unbinder later
 * reverses that work. Each clickable view is also kept in a field of the unbinder so unbind can
 * detach its listener, including the dismiss and share views, which have no field on the activity.
 */
package cn.teldenix.go.view.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import cn.teldenix.go.R;
import cn.teldenix.go.view.GoBaseActivity$$ViewBinder;

import com.amap.api.maps.MapView;

public class ReceiveMessageActivity$$ViewBinder<T extends ReceiveMessageActivity>
        extends GoBaseActivity$$ViewBinder<T> {
    /**
     * Does no lookups itself; all binding runs in the InnerUnbinder constructor, so the views
     * exist as soon as bind returns.
     */
    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        return new InnerUnbinder<>(target, finder, source);
    }

    protected static class InnerUnbinder<T extends ReceiveMessageActivity>
            extends GoBaseActivity$$ViewBinder.InnerUnbinder<T> {
        /**
         * These hold the clickable views only so unbind can remove their listeners; the activity
         * fields are a separate set of references.
         */
        private View stopTripView;
        private View audioMessageSettingView;
        private View showMessageHistoryView;
        private View dismissMessageView;
        private View shareView;

        protected InnerUnbinder(final T target, Finder finder, Object source) {
            // Runs first so the base activity's bindings are done before this subclass adds its
            // own.
            super(target, finder, source);
            // findRequiredViewAsType throws if the id is missing from the layout or the view is
            // not a Button; the quoted description is the text used in that error.
            target.startTripButton = finder.findRequiredViewAsType(source, R.id.btn_start_trip, "field 'startTripButton'", Button.class);
            View view;
            view = finder.findRequiredView(source, R.id.btn_stop_trip, "field 'stopTripButton' and method 'stopTrip'");
            // The view was already found once above; castView only casts it to the type of the
            // target field, so the same view serves both the field and the click handler.
            target.stopTripButton = finder.castView(view, R.id.btn_stop_trip, "field 'stopTripButton'");
            stopTripView = view;
            // The debouncing listener drops a repeat click that arrives before the first one has
            // been handled, so a double tap calls stopTrip only once.
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    target.stopTrip();
                }
            });
            view = finder.findRequiredView(source, R.id.btn_video_set, "field 'audioMessageSettingImageView' and method 'setVideoType'");
            target.audioMessageSettingImageView = finder.castView(view, R.id.btn_video_set, "field 'audioMessageSettingImageView'");
            audioMessageSettingView = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    target.setVideoType();
                }
            });
            target.messageSection = finder.findRequiredViewAsType(source, R.id.message_section, "field 'messageSection'", LinearLayout.class);
            target.messageRel = finder.findRequiredViewAsType(source, R.id.rel_radio, "field 'messageRel'", RelativeLayout.class);
            target.topRel = finder.findRequiredViewAsType(source, R.id.rel_top, "field 'topRel'", RelativeLayout.class);
            view = finder.findRequiredView(source, R.id.imagebutton_show_message_history, "field 'showMessageHistoryImageButton' and method 'goToMessageHistoryActivity'");
            target.showMessageHistoryImageButton = finder.castView(view, R.id.imagebutton_show_message_history, "field 'showMessageHistoryImageButton'");
            showMessageHistoryView = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    // Passes on the clicked view because this target method takes a View
                    // parameter; stopTrip and setVideoType take none.
                    target.goToMessageHistoryActivity(p0);
                }
            });
            target.unlikeImageButton = finder.findRequiredViewAsType(source, R.id.imagebutton_unlike, "field 'unlikeImageButton'", ImageButton.class);
            target.likeImageButton = finder.findRequiredViewAsType(source, R.id.imagebutton_like, "field 'likeImageButton'", Button.class);
            target.maskImageView = finder.findRequiredViewAsType(source, R.id.imageView_mask, "field 'maskImageView'", ImageView.class);
            target.maskLinearLayout = finder.findRequiredViewAsType(source, R.id.linearLayout_mask, "field 'maskLinearLayout'", RelativeLayout.class);
            target.mapView = finder.findRequiredViewAsType(source, R.id.map, "field 'mapView'", MapView.class);
            // This id and the share id below get only a click listener; the activity has no field
            // for them.
            view = finder.findRequiredView(source, R.id.imagebutton_dismiss, "method 'dismissMessage'");
            dismissMessageView = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    target.dismissMessage();
                }
            });
            view = finder.findRequiredView(source, R.id.imagebutton_share, "method 'chooseLuBoType'");
            shareView = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    target.chooseLuBoType(p0);
                }
            });
        }

        @Override
        public void unbind() {
            // Takes a local copy before super.unbind runs, so the nulling below does not depend on
            // what the parent leaves in this.target.
            T target = this.target;

            super.unbind();

            // Clearing the activity's view fields lets the views be collected after unbinding;
            // code that reads these fields after that sees null.
            target.startTripButton = null;
            target.stopTripButton = null;
            target.audioMessageSettingImageView = null;
            target.messageSection = null;
            target.messageRel = null;
            target.topRel = null;
            target.showMessageHistoryImageButton = null;
            target.unlikeImageButton = null;
            target.likeImageButton = null;
            target.maskImageView = null;
            target.maskLinearLayout = null;
            target.mapView = null;

            // Each listener is removed before its reference is cleared; a second unbind call would
            // dereference these now-null fields, so unbind must run exactly once.
            stopTripView.setOnClickListener(null);
            stopTripView = null;
            audioMessageSettingView.setOnClickListener(null);
            audioMessageSettingView = null;
            showMessageHistoryView.setOnClickListener(null);
            showMessageHistoryView = null;
            dismissMessageView.setOnClickListener(null);
            dismissMessageView = null;
            shareView.setOnClickListener(null);
            shareView = null;
        }
    }
}
