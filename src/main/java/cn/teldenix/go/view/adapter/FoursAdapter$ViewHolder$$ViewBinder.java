/*
 * Connects a FoursAdapter.ViewHolder to the eight views of its item layout, and releases them
 * again. bind creates an InnerUnbinder, whose constructor finds each view by id in source and
 * stores it in the holder field of the same role. unbind sets every one of those fields back to
 * null and drops its target. A field added to the holder needs a matching line in both places.
 */
package cn.teldenix.go.view.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import cn.teldenix.go.R;

public class FoursAdapter$ViewHolder$$ViewBinder<T extends FoursAdapter.ViewHolder> implements ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        return new InnerUnbinder<>(target, finder, source);
    }

    protected static class InnerUnbinder<T extends FoursAdapter.ViewHolder> implements Unbinder {
        protected T target;

        protected InnerUnbinder(T target, Finder finder, Object source) {
            this.target = target;

            // A missing id, or a view of a different class, makes the lookup throw at bind time
            // with the quoted field name in the message.
            target.ssssImage = finder.findRequiredViewAsType(source, R.id.ssss_image, "field 'ssssImage'", ImageView.class);
            target.ssssName = finder.findRequiredViewAsType(source, R.id.ssss_name_text, "field 'ssssName'", TextView.class);
            target.ssssDistance = finder.findRequiredViewAsType(source, R.id.ssss_distance_text, "field 'ssssDistance'", TextView.class);
            target.ssssStar = finder.findRequiredViewAsType(source, R.id.ssss_star_image, "field 'ssssStar'", ImageView.class);
            target.ssssAddress = finder.findRequiredViewAsType(source, R.id.ssss_address_text, "field 'ssssAddress'", TextView.class);
            target.ssssPhonenumber = finder.findRequiredViewAsType(source, R.id.ssss_phonenumber_text, "field 'ssssPhonenumber'", TextView.class);
            target.ssssActivity = finder.findRequiredViewAsType(source, R.id.ssss_activity_text, "field 'ssssActivity'", TextView.class);
            target.ssssActivityImage = finder.findRequiredViewAsType(source, R.id.ssss_activity_image, "field 'ssssActivityImage'", ImageView.class);
        }

        @Override
        public void unbind() {
            T target = this.target;
            // The target is nulled at the end of unbind, so a repeat call reaches this check and
            // throws.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");


            target.ssssImage = null;
            target.ssssName = null;
            target.ssssDistance = null;
            target.ssssStar = null;
            target.ssssAddress = null;
            target.ssssPhonenumber = null;
            target.ssssActivity = null;
            target.ssssActivityImage = null;

            this.target = null;
        }
    }
}
