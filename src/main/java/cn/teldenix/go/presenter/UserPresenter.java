package cn.teldenix.go.presenter;

import cn.teldenix.go.GoApplication;
import cn.teldenix.go.event.ChangePasswordEvent;
import cn.teldenix.go.event.MyMessageEvent;
import cn.teldenix.go.model.ObservableServiceGenerator;
import cn.teldenix.go.model.UserModel;
import cn.teldenix.go.model.entitiy.MyMessage;
import cn.teldenix.go.model.entitiy.User;
import cn.teldenix.go.utils.Preferences;
import cn.teldenix.go.utils.Util;
import cn.teldenix.go.view.common.GoObserver;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.litepal.crud.DataSupport;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class UserPresenter implements IUserPresenter {

    private UserModel userModel = ObservableServiceGenerator.createService(UserModel.class);

    @Override
    public void resetPasswordByOldPassword(String oldPassword, String newPassword) {
        Map<String, String> requestMap = new HashMap<>();
        requestMap.put("oldPwd", oldPassword);
        requestMap.put("newPwd", newPassword);
        // The response has no body, so success is signalled only by posting the empty
        // ChangePasswordEvent.
        userModel.resetPasswordByOldPassword(requestMap).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new GoObserver<Void>() {
            @Override
            public void onSuccess(Void response) {
                //修改密码成功
                ChangePasswordEvent changePasswordEvent = new ChangePasswordEvent();
                EventBus.getDefault().post(changePasswordEvent);
            }
        });
    }

    @Override
    public void resetPasswordByPhoneVerification(String verificationCode, String newPassword) {

    }

    @Override
    public void getUnReadMessage() {
        userModel.getUnReadMessage().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new GoObserver<List<MyMessage>>() {
            @Override
            public void onSuccess(List<MyMessage> response) {
                List<MyMessage> myMessageList = response;
                // With a null or empty list nothing is stored, no flag is set and no event is
                // posted.
                if (myMessageList == null || myMessageList.size() <= 0) {
                    return;
                }
                //消息存储到数据库
                try {
                    // The flag and event below still follow even if this save throws.
                    DataSupport.saveAll(myMessageList);
                } catch (Exception e) {
                    // save failures are ignored
                }
                //标记有新消息
                User currentUser = Util.getCurrentUser();
                // The key is per user, e.g. user id 42 gives "has_new_message_42", so accounts on
                // one device keep separate flags.
                String key = "has_new_message_" + currentUser.getUserId();
                // The flag is stored as the string "true", so readers must compare strings, not
                // booleans.
                Preferences.putStringPreferences(GoApplication.getAppContext(), key, "true");
                //Post新消息Event
                MyMessageEvent myMessageEvent = new MyMessageEvent();
                myMessageEvent.setMyMessageList(myMessageList);
                EventBus.getDefault().post(myMessageEvent);
            }
        });
    }

    private List<MyMessage> getMockUnReadMessage() {
        List<MyMessage> mockMyMessages = new ArrayList<>();
        return mockMyMessages;
    }
}
