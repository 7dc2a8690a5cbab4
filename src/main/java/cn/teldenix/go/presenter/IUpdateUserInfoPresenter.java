/*
 * Contract for updating the user's profile and uploading an avatar file.
 */
package cn.teldenix.go.presenter;

import cn.teldenix.go.model.entitiy.User;

import java.io.File;

public interface IUpdateUserInfoPresenter {

    void updateUserInfo(User user);

    void updateAvatar(File avatarBitmap);
}
