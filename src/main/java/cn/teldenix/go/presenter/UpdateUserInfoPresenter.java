package cn.teldenix.go.presenter;

import android.util.Log;

import cn.teldenix.go.event.UpdateAvatarEvent;
import cn.teldenix.go.event.UpdateUserInfoEvent;
import cn.teldenix.go.model.GoCallback;
import cn.teldenix.go.model.ServiceGenerator;
import cn.teldenix.go.model.UserModel;
import cn.teldenix.go.model.entitiy.User;
import cn.teldenix.go.utils.LocalStorageUtil;
import cn.teldenix.go.utils.Util;

import java.io.File;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Response;

public class UpdateUserInfoPresenter implements IUpdateUserInfoPresenter {

    private UserModel userModel = ServiceGenerator.createService(UserModel.class);

    @Override
    public void updateUserInfo(User user) {
        Call<User> call = userModel.updateUserInfo(user);
        call.enqueue(new GoCallback<User>() {
            @Override
            public void onSuccess(Response<User> response) {
                User updateUser = response.body();
                //更新本地持有User对象
                Util.setCurrentUser(updateUser);
                //Post user information change
                UpdateUserInfoEvent updateUserInfoEvent = new UpdateUserInfoEvent();
                updateUserInfoEvent.setUser(updateUser);
                // The cached user is replaced before this post. Subscribers that call
                // Util.getCurrentUser() therefore already see the updated object.
                EventBus.getDefault().post(updateUserInfoEvent);
            }
        });
    }

    /**
     * The file is sent whole as the request body; the server answers with a map whose "avatar"
     * entry is the new path.
     */
    @Override
    public void updateAvatar(File avatarImage) {
        //定义文件类型为(multipart/form-data)
        RequestBody requestBody = RequestBody.create(MediaType.parse("multipart/form-data"), avatarImage);
        //调用网络服务上传头像
        Call<Map<String, String>> call = userModel.uploadAvatar(requestBody);
        call.enqueue(new GoCallback<Map<String, String>>() {
            @Override
            public void onSuccess(Response<Map<String, String>> response) {
                Map<String, String> serverResponse = response.body();
                Log.e("Update UserInfo:", "upload success:" + serverResponse.get("avatar"));
                //更新本地持有avatar路径
                String avatarPath = serverResponse.get("avatar");
                UpdateAvatarEvent updateAvatarEvent = new UpdateAvatarEvent();
                updateAvatarEvent.setAvatar(avatarPath);

                //更新本地持有User
                User localUser = Util.getCurrentUser();
                // The new path is stored under the current user's id before the event goes out.
                // Subscribers reloading from local storage then get the new avatar.
                LocalStorageUtil.updateCurrentUserAvatar(avatarPath, String.valueOf(localUser.getUserId()));
                //Post user avatar change
                EventBus.getDefault().post(updateAvatarEvent);
            }
        });
    }
}
