package cn.teldenix.go.event;

import cn.teldenix.go.model.entitiy.User;

/**
 * Posted after the user's profile was updated; carries the user the server returned.
 */
public class UpdateUserInfoEvent {
    private User user;

    public void setUser(User user) {
        this.user = user;
    }
}
