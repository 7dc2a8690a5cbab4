package cn.teldenix.go.event;

import cn.teldenix.go.model.entitiy.User;

/**
 * Posted when a third-party login returned a user without a mobile number, who must bind one.
 */
public class ThirdBindEvent {
    private User user;

    public User getUser() {
        return user;
    }

    public void setUser(User user) {
        this.user = user;
    }
}
