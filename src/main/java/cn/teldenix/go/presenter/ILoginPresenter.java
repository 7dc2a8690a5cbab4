/*
 * Declares password, verification-code and WeChat logins and logout, alongside a setter for the
 * socket service.
 */
package cn.teldenix.go.presenter;

import cn.teldenix.go.service.SocketService;

import java.util.Map;

public interface ILoginPresenter {
    void setSocketService(SocketService socketService);

    void doLogin(String phone, String password);

    void doQuickLogin(String phone, String verificationCode);

    void loginWithWechat(Map<String, String> code);
    void logout();
}
