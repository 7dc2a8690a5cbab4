/*
 * Looks up the seven view fields of a StoreInfoAdapter.ViewHolder in its item view by resource id,
 * and clears them on unbind. bind creates an InnerUnbinder whose constructor does the typed
 * lookups and assigns each field. unbind nulls every field and then the stored target, so each
 * unbinder can be used once. The holder's constructor reaches this through ButterKnife.bind.
 */
package cn.teldenix.go.view.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import cn.teldenix.go.R;

public class StoreInfoAdapter$ViewHolder$$ViewBinder<T extends cn.teldenix.go.view.adapter.StoreInfoAdapter.ViewHolder> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  /**
   * Keeps the holder so unbind can release its views; a null target marks bindings already
   * cleared.
   */
  protected static class InnerUnbinder<T extends cn.teldenix.go.view.adapter.StoreInfoAdapter.ViewHolder> implements Unbinder {
    protected T target;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      // Each lookup throws, with a message naming the field, if the id is missing from the item
      // view or the view is not of the given class, so activity_ssss_item must contain all seven
      // ids.
      target.ssssImageView = finder.findRequiredViewAsType(source, R.id.ssss_image, "field 'ssssImageView'", ImageView.class);
      target.ssssNameTextView = finder.findRequiredViewAsType(source, R.id.ssss_name_text, "field 'ssssNameTextView'", TextView.class);
      target.distanceTextView = finder.findRequiredViewAsType(source, R.id.ssss_distance_text, "field 'distanceTextView'", TextView.class);
      target.starImageView = finder.findRequiredViewAsType(source, R.id.ssss_star_image, "field 'starImageView'", ImageView.class);
      target.addressTextView = finder.findRequiredViewAsType(source, R.id.ssss_address_text, "field 'addressTextView'", TextView.class);
      target.phonenumberTextView = finder.findRequiredViewAsType(source, R.id.ssss_phonenumber_text, "field 'phonenumberTextView'", TextView.class);
      target.activityTextView = finder.findRequiredViewAsType(source, R.id.ssss_activity_text, "field 'activityTextView'", TextView.class);
    }

    @Override public void unbind() {
      T target = this.target;
      // Calling unbind twice fails here, since the first call nulled target.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.ssssImageView = null;
      target.ssssNameTextView = null;
      target.distanceTextView = null;
      target.starImageView = null;
      target.addressTextView = null;
      target.phonenumberTextView = null;
      target.activityTextView = null;

      // Nulling the target last makes the unbinder single-use.
      this.target = null;
    }
  }
}
