/*
 * Updates the current user's profile and avatar through an RxJava-based UserModel service. Each
 * request runs on the IO scheduler, and its success handler runs on the Android main thread. A
 * profile update replaces the globally held current user with the server's copy, then posts an
 * UpdateUserInfoEvent. An avatar upload sends the file as a multipart/form-data body and reads the
 * returned "avatar" path. It saves that path in local storage under the current user's id, then
 * posts an UpdateAvatarEvent.
 */
package cn.teldenix.go.presenter;

import android.util.Log;

import cn.teldenix.go.event.UpdateAvatarEvent;
import cn.teldenix.go.event.UpdateUserInfoEvent;
import cn.teldenix.go.model.ObservableServiceGenerator;
import cn.teldenix.go.model.UserModel;
import cn.teldenix.go.model.entitiy.User;
import cn.teldenix.go.utils.LocalStorageUtil;
import cn.teldenix.go.utils.Util;
import cn.teldenix.go.view.common.GoObserver;

import java.io.File;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class UpdateUserInfoPresenter implements IUpdateUserInfoPresenter {

    /**
     * Built once per presenter; its methods return observables, which are subscribed to below.
     */
    private UserModel userModel = ObservableServiceGenerator.createService(UserModel.class);

    @Override
    public void updateUserInfo(User user) {
        // This subscribeOn/observeOn pair keeps the request off the UI thread while letting
        // onSuccess touch UI-bound state safely.
        userModel.updateUserInfo(user).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new GoObserver<User>() {
            @Override
            public void onSuccess(User response) {
                User updateUser = response;
                //更新本地持有User对象
                Util.setCurrentUser(updateUser);
                //Post user information change
                UpdateUserInfoEvent updateUserInfoEvent = new UpdateUserInfoEvent();
                updateUserInfoEvent.setUser(updateUser);
                // Posting only after setCurrentUser means handlers that read the current user
                // already see the update.
                EventBus.getDefault().post(updateUserInfoEvent);
            }
        });
    }

    @Override
    public void updateAvatar(File avatarImage) {
        //定义文件类型为(multipart/form-data)
        RequestBody requestBody = RequestBody.create(MediaType.parse("multipart/form-data"), avatarImage);
        //调用网络服务上传头像
        userModel.uploadAvatar(requestBody).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new GoObserver<Map<String, String>>() {
            @Override
            public void onSuccess(Map<String, String> response) {
                Map<String, String> serverResponse = response;
                Log.e("Update UserInfo:", "upload success:" + serverResponse.get("avatar"));
                //更新本地持有avatar路径
                String avatarPath = serverResponse.get("avatar");
                UpdateAvatarEvent updateAvatarEvent = new UpdateAvatarEvent();
                updateAvatarEvent.setAvatar(avatarPath);

                //更新本地持有User
                User localUser = Util.getCurrentUser();
                // The storage key is the id of the in-memory current user, turned into a string.
                LocalStorageUtil.updateCurrentUserAvatar(avatarPath, String.valueOf(localUser.getUserId()));
                //Post user avatar change
                EventBus.getDefault().post(updateAvatarEvent);
            }
        });
    }
}
