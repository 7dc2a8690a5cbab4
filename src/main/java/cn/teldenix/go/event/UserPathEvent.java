/*
 * Carries the user's path list, fixed at construction; only a getter follows, so it cannot be
 * replaced.
 */
package cn.teldenix.go.event;

import cn.teldenix.go.model.entitiy.Path;

import java.util.List;

public class UserPathEvent {
    private List<Path> userPathList;

    public UserPathEvent(List<Path> userPathList) {
        this.userPathList = userPathList;
    }

    public List<Path> getUserPathList() {
        return userPathList;
    }
}
