/*
 * Wires the annotated fields and click methods of ThirdLinkFragment to views found in a given
 * source. bind creates an InnerUnbinder, whose constructor looks up each required view and stores
 * the two row containers. It also attaches debouncing click listeners to those rows that call
 * weChatLink and qqLink. The two text views are only assigned. unbind clears the fields and
 * listeners, and a second call throws because target is already null.
 */
package refactor.business.mine.view;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import cn.teldenix.go.R;

public class ThirdLinkFragment$$ViewBinder<T extends ThirdLinkFragment> implements ViewBinder<T> {
  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends ThirdLinkFragment> implements Unbinder {
    protected T target;

    /**
     * Kept only so that unbind can detach this view's click listener.
     */
    private View view2131690285;

    private View view2131690288;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      View view;
      // findRequiredView fails if the id is not present in the source, with the description naming
      // the field and method that need it.
      view = finder.findRequiredView(source, R.id.rl_wechat_link, "field 'rlWechatLink' and method 'weChatLink'");
      target.rlWechatLink = (RelativeLayout) finder.castView(view, R.id.rl_wechat_link, "field 'rlWechatLink'");
      view2131690285 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.weChatLink();
        }
      });
      view = finder.findRequiredView(source, R.id.rl_qq_link, "field 'rlQQLink' and method 'qqLink'");
      target.rlQQLink = (RelativeLayout) finder.castView(view, R.id.rl_qq_link, "field 'rlQQLink'");
      view2131690288 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.qqLink();
        }
      });
      target.tvWechat = finder.findRequiredViewAsType(source, R.id.tv_wechat_link, "field 'tvWechat'", TextView.class);
      target.tvQQ = finder.findRequiredViewAsType(source, R.id.tv_qq_link, "field 'tvQQ'", TextView.class);
    }

    @Override public void unbind() {
      T target = this.target;
      // A second unbind fails here, because the first unbind sets target to null.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.rlWechatLink = null;
      target.rlQQLink = null;
      target.tvWechat = null;
      target.tvQQ = null;

      view2131690285.setOnClickListener(null);
      view2131690285 = null;
      view2131690288.setOnClickListener(null);
      view2131690288 = null;

      this.target = null;
    }
  }
}
