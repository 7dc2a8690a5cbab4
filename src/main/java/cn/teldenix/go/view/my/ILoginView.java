/*
 * Callbacks the login screen implements to hear that an account operation succeeded.
 */
package cn.teldenix.go.view.my;

import cn.teldenix.go.model.entitiy.User;

public interface ILoginView {

    void onLoginSuccess(User user);

    void onSendVerificationCodeSuccess();

    void onLogoutSuccess();

    void onResetPasswordSuccess();
}
