/*
 * Binds LoginActivity's views and click handlers by resource id and releases them on unbind. The
 * InnerUnbinder constructor runs the base binder first. It then assigns the two EditTexts and the
 * login Button to the activity's fields and attaches a debounced listener to six views, each
 * calling one activity method. Only three views become activity fields. The six clickable views
 * are also held here so unbind can detach their listeners after the activity fields are nulled.
 */
package cn.teldenix.go.view.my;

import android.support.annotation.CallSuper;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import cn.teldenix.go.R;
import cn.teldenix.go.view.GoBaseActivity$$ViewBinder;

public class LoginActivity$$ViewBinder<T extends LoginActivity> extends GoBaseActivity$$ViewBinder<T> {
    @Override public Unbinder bind(Finder finder, T target, Object source) {
        return new LoginActivity$$ViewBinder.InnerUnbinder<>(target, finder, source);
    }

    protected static class InnerUnbinder<T extends LoginActivity> extends GoBaseActivity$$ViewBinder.InnerUnbinder<T> {
        /**
         * One reference per clickable view. Four of these views are never stored on the activity,
         * so these fields are the only handles for clearing their listeners.
         */
        private View loginButtonView;
        private View quickLoginView;
        private View registView;
        private View forgetPasswordView;
        private View wechatView;
        private View qqView;

        protected InnerUnbinder(final T target, Finder finder, Object source) {
            super(target, finder, source);

            // findRequiredViewAsType looks up and casts in one step. It fails with the quoted
            // description if the id is missing from the layout or the view has a different type.
            target.phoneNumberEditText = finder.findRequiredViewAsType(source, R.id.edittext_phone_number, "field 'phoneNumberEditText'", EditText.class);
            target.passwordEditText = finder.findRequiredViewAsType(source, R.id.edittext_password, "field 'passwordEditText'", EditText.class);

            View view;
            // The login button is both a field and a click target. It is looked up once with
            // findRequiredView and then cast, so one View carries both bindings.
            view = finder.findRequiredView(source, R.id.btn_login, "field 'loginButton' and method 'login'");
            target.loginButton = finder.castView(view, R.id.btn_login, "field 'loginButton'");
            loginButtonView = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View view) {
                    target.login();
                }
            });
            // From here on, each view is bound only for its click method, so no cast is needed and
            // nothing is stored on the activity.
            view = finder.findRequiredView(source, R.id.tv_phone_quick_login, "method 'goToQuickLogin'");
            quickLoginView = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View view) {
                    target.goToQuickLogin();
                }
            });
            view = finder.findRequiredView(source, R.id.tv_regist, "method 'goToRegistActivity'");
            registView = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View view) {
                    target.goToRegistActivity();
                }
            });
            view = finder.findRequiredView(source, R.id.tv_forget_password, "method 'goToForgetPasswordActivity'");
            forgetPasswordView = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View view) {
                    target.goToForgetPasswordActivity();
                }
            });
            view = finder.findRequiredView(source, R.id.imagebutton_wechat, "method 'loginWithWechat'");
            wechatView = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View view) {
                    target.loginWithWechat();
                }
            });
            view = finder.findRequiredView(source, R.id.imagebutton_qq, "method 'loginWithQQ'");
            qqView = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View view) {
                    target.loginWithQQ();
                }
            });
        }

        @CallSuper @Override public void unbind() {
            // Captured before super.unbind(), which may clear the stored target.
            T target = this.target;

            super.unbind();

            target.phoneNumberEditText = null;
            target.passwordEditText = null;
            target.loginButton = null;

            // Listeners are removed so these views no longer call back into the activity once it
            // is unbound.
            loginButtonView.setOnClickListener(null);
            loginButtonView = null;
            quickLoginView.setOnClickListener(null);
            quickLoginView = null;
            registView.setOnClickListener(null);
            registView = null;
            forgetPasswordView.setOnClickListener(null);
            forgetPasswordView = null;
            wechatView.setOnClickListener(null);
            wechatView = null;
            qqView.setOnClickListener(null);
            qqView = null;
        }
    }
}
