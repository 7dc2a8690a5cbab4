/*
 * Declares registration by phone, password and verification code, plus a socket service setter.
 */
package cn.teldenix.go.presenter;

import cn.teldenix.go.service.SocketService;

public interface IRegistPresenter {
    void regist(String phone, String password, String verificationCode);

    void setSocketService(SocketService socketService);
}
