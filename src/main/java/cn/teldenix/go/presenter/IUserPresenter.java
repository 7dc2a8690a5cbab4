/*
 * Contract for two password-reset routes and an unread-message query; every method returns void.
 */
package cn.teldenix.go.presenter;

public interface IUserPresenter {

    void resetPasswordByOldPassword(String oldPassword, String newPassword);

    void resetPasswordByPhoneVerification(String need_send_verification, String need_send_verification1);

    void getUnReadMessage();
}
