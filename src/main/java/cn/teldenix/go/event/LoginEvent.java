package cn.teldenix.go.event;

import cn.teldenix.go.model.entitiy.User;

/**
 * Posted after a login; the user may be null when the poster did not set it.
 */
public class LoginEvent {
    private User user;

    public User getUser() {
        return user;
    }

    public void setUser(User user) {
        this.user = user;
    }
}
