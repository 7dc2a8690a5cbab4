package cn.teldenix.go.utils;

import cn.teldenix.go.model.entitiy.User;

public class LocalStorageUtil {

    /**
     * Writes the new avatar into the stored current user, when that user has the given id, so
     * later Util.getCurrentUser() calls return it.
     */
    public static void updateCurrentUserAvatar(String avatar, String userId) {
        User user = Util.getCurrentUser();
        if (user != null && String.valueOf(user.getUserId()).equals(userId)) {
            user.setAvatar(avatar);
            Util.setCurrentUser(user);
        }
    }
}
