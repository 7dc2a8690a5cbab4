/*
 * Connects MyPersonInfoActivity's layout to its fields and click handlers, and later releases
 * them. bind creates an InnerUnbinder. Its constructor first lets the base binder do its part,
 * then looks up each required view, assigns the five fields and attaches debounced listeners that
 * call logout, goToSignatureActivity, goToGenderSelectionActivity,
 * goToNickNameModificationActivity and selectAvatar. unbind reverses this: it nulls the fields,
 * then detaches and forgets each clicked view. It therefore needs a fully constructed unbinder and
 * must run at most once, because a second call would dereference the views it already set to null.
 */
package cn.teldenix.go.view.my;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import cn.teldenix.go.R;
import cn.teldenix.go.view.GoBaseActivity$$ViewBinder;

// Generated code from Butter Knife. Do not modify!
public class MyPersonInfoActivity$$ViewBinder<T extends MyPersonInfoActivity> extends GoBaseActivity$$ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends MyPersonInfoActivity> extends GoBaseActivity$$ViewBinder.InnerUnbinder<T> {
    /**
     * Each of these fields keeps a view that received a click listener, so that unbind can detach
     * that listener later.
     */
    private View view2131689982;

    private View view2131689980;

    private View view2131689977;

    private View view2131689975;

    private View view2131689972;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      super(target, finder, source);

      target.userNameTextView = finder.findRequiredViewAsType(source, R.id.tv_user_name, "field 'userNameTextView'", TextView.class);
      target.genderTextView = finder.findRequiredViewAsType(source, R.id.tv_gender, "field 'genderTextView'", TextView.class);
      target.signatureTextView = finder.findRequiredViewAsType(source, R.id.tv_signature, "field 'signatureTextView'", TextView.class);
      target.avatarImageView = finder.findRequiredViewAsType(source, R.id.imageview_avatar, "field 'avatarImageView'", ImageView.class);
      // The password row is looked up once and used twice, as the changePasswordRelativeLayout
      // field and as the click target for logout. The description names both uses so that a failed
      // lookup reports each of them.
      View view = finder.findRequiredView(source, R.id.relative_change_password, "field 'changePasswordRelativeLayout' and method 'logout'");
      target.changePasswordRelativeLayout = finder.castView(view, R.id.relative_change_password, "field 'changePasswordRelativeLayout'");
      view2131689982 = view;
      // The debouncing listener suppresses repeated taps in quick succession, so a double tap does
      // not open the sheet twice.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.logout();
        }
      });
      view = finder.findRequiredView(source, R.id.relative_signature, "method 'goToSignatureActivity'");
      view2131689980 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.goToSignatureActivity();
        }
      });
      view = finder.findRequiredView(source, R.id.relative_gender, "method 'goToGenderSelectionActivity'");
      view2131689977 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.goToGenderSelectionActivity();
        }
      });
      view = finder.findRequiredView(source, R.id.relative_nick_name, "method 'goToNickNameModificationActivity'");
      view2131689975 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.goToNickNameModificationActivity();
        }
      });
      view = finder.findRequiredView(source, R.id.relative_avatar, "method 'selectAvatar'");
      view2131689972 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.selectAvatar();
        }
      });
    }

    @Override public void unbind() {
      // The target is read before super.unbind() so that its fields can still be cleared even if
      // the base unbinder drops its own reference.
      T target = this.target;
      super.unbind();

      target.userNameTextView = null;
      target.genderTextView = null;
      target.signatureTextView = null;
      target.avatarImageView = null;
      target.changePasswordRelativeLayout = null;

      // The anonymous listeners capture the activity as target. Detaching them keeps the activity
      // from staying reachable through any view that outlives it.
      view2131689982.setOnClickListener(null);
      view2131689982 = null;
      view2131689980.setOnClickListener(null);
      view2131689980 = null;
      view2131689977.setOnClickListener(null);
      view2131689977 = null;
      view2131689975.setOnClickListener(null);
      view2131689975 = null;
      view2131689972.setOnClickListener(null);
      view2131689972 = null;
    }
  }
}
