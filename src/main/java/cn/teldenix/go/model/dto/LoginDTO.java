package cn.teldenix.go.model.dto;

import cn.teldenix.go.model.entitiy.Device;
import cn.teldenix.go.model.entitiy.User;

/**
 * Login, registration and password requests send the user, the device and, where needed, the
 * verification code; the answer carries the token and the signed-in user.
 */
public class LoginDTO {
    private User   user;
    private Device device;
    private String token;
    private String verifyCode;

    public LoginDTO(User user, Device device) {
        this.user = user;
        this.device = device;
    }

    public User getUser() {
        return user;
    }

    public String getToken() {
        return token;
    }

    public void setVerifyCode(String verifyCode) {
        this.verifyCode = verifyCode;
    }
}
