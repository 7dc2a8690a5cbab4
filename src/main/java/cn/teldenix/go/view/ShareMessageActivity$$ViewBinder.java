/*
 * Binds the two ImageView fields that ShareMessageActivity adds on top of its base screen, and
 * clears them again on unbind. bind returns an InnerUnbinder whose constructor first lets the
 * parent binder fill the base fields, then looks up these two views by id in the given source.
 */
package cn.teldenix.go.view;

import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import cn.teldenix.go.R;

public class ShareMessageActivity$$ViewBinder<T extends ShareMessageActivity> extends GoBaseActivity$$ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends ShareMessageActivity> extends GoBaseActivity$$ViewBinder.InnerUnbinder<T> {
    protected InnerUnbinder(T target, Finder finder, Object source) {
      super(target, finder, source);

      target.cancelSendImageButton = finder.findRequiredViewAsType(source, R.id.imageview_cancel_send, "field 'cancelSendImageButton'", ImageView.class);
      target.localImage = finder.findRequiredViewAsType(source, R.id.address_imgv, "field 'localImage'", ImageView.class);
    }

    @Override public void unbind() {
      // The target is copied to a local before super.unbind(), so these fields can still be nulled
      // whatever the parent does to its own target reference.
      T target = this.target;

      super.unbind();

      target.cancelSendImageButton = null;
      target.localImage = null;
    }
  }
}
