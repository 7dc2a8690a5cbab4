/*
 * Wraps calls on a user service proxy as Observables subscribed on the io scheduler and observed
 * on the Android main thread. Most success paths also update shared client state: the saved token
 * and current user through Util, observers of GoApplication.currentUserObservable, LitePal storage
 * and a per-user preference flag. The two flows that return a token, findPassword and
 * thirdBindPhone, also post a LoginEvent after storing the token and user, so they act as a login.
 * Requests that identify the device build a Device from the Android id and GoApplication's model
 * and OS constants.
 */
package cn.teldenix.go.viewmodel;

import cn.teldenix.go.GoApplication;
import cn.teldenix.go.event.LoginEvent;
import cn.teldenix.go.model.ObservableServiceGenerator;
import cn.teldenix.go.model.UserModel;
import cn.teldenix.go.model.dto.LoginDTO;
import cn.teldenix.go.model.entitiy.Device;
import cn.teldenix.go.model.entitiy.MyMessage;
import cn.teldenix.go.model.entitiy.User;
import cn.teldenix.go.utils.LocalStorageUtil;
import cn.teldenix.go.utils.Preferences;
import cn.teldenix.go.utils.Util;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;
import org.litepal.crud.DataSupport;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class UserViewModel {
    private UserModel userModel;

    public UserViewModel() {
        userModel = ObservableServiceGenerator.createService(UserModel.class);
    }

    /**
     * The new password and verify code go to resetPassword2 inside a LoginDTO with device details.
     * The token is saved and the current user set before LoginEvent is posted, so handlers of the
     * event already find the user logged in.
     */
    public Observable<LoginDTO> findPassword(final String mobile, String verifyCode, String newPassword) {
        User user = new User();
        user.setMobile(mobile);
        user.setPasswd(newPassword);

        Device device = new Device(Util.getAndroidId(), GoApplication.MOBILE_TYPE, GoApplication.OS_VERSION);

        LoginDTO resetPasswordDTO = new LoginDTO(user, device);
        resetPasswordDTO.setVerifyCode(verifyCode);

        return userModel.resetPassword2(resetPasswordDTO)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new Func1<LoginDTO, LoginDTO>() {
                    @Override
                    public LoginDTO call(LoginDTO loginDTO) {
                        // 返回token
                        Util.saveToken(loginDTO.getToken());

                        User user = loginDTO.getUser();
                        Util.setCurrentUser(user);

                        // 登录成功后EventBus广播LoginEvent
                        LoginEvent event = new LoginEvent();
                        EventBus.getDefault().post(event);

                        return loginDTO;
                    }
                });
    }

    /**
     * Sends the same request to the same endpoint as findPassword and stores the token and user
     * the same way, but posts no LoginEvent, so listeners are not told of a login.
     */
    public Observable<LoginDTO> resetPasswordByPhoneVerificationCode(final String mobile, String verifyCode, String newPassword) {
        User user = new User();
        user.setMobile(mobile);
        user.setPasswd(newPassword);

        Device device = new Device(Util.getAndroidId(), GoApplication.MOBILE_TYPE, GoApplication.OS_VERSION);

        LoginDTO resetPasswordDTO = new LoginDTO(user, device);
        resetPasswordDTO.setVerifyCode(verifyCode);

        return userModel.resetPassword2(resetPasswordDTO)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new Func1<LoginDTO, LoginDTO>() {
                    @Override
                    public LoginDTO call(LoginDTO loginDTO) {
                        Util.saveToken(loginDTO.getToken());

                        User user = loginDTO.getUser();
                        Util.setCurrentUser(user);

                        return loginDTO;
                    }
                });
    }

    public Observable<String> updateAvatar(File file) {
        // The whole file becomes the request body with the multipart/form-data media type.
        RequestBody requestFile = RequestBody.create(MediaType.parse("multipart/form-data"), file);
        return userModel.uploadAvatar(requestFile)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new Func1<Map<String, String>, String>() {
                    @Override
                    public String call(Map<String, String> stringStringMap) {
                        // The service answers with a map; only its "avatar" entry is used, stored
                        // locally under the current user's id and returned to the subscriber.
                        String avatar = stringStringMap.get("avatar");

                        User currentUser = Util.getCurrentUser();
                        LocalStorageUtil.updateCurrentUserAvatar(avatar, String.valueOf(currentUser.getUserId()));

                        // 通知了更新Avatar
                        GoApplication.currentUserObservable.setCurrentUser(currentUser);

                        return avatar;
                    }
                });
    }

    /**
     * The server's returned user replaces the current one, and observers then receive the user
     * read back through Util.getCurrentUser rather than the response object directly.
     */
    public Observable<User> updateUserInfo(User userToUpdate) {
        return userModel.updateUserInfo(userToUpdate)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new Func1<User, User>() {
                    @Override
                    public User call(User currentUser) {
                        // 更新当前User
                        Util.setCurrentUser(currentUser);

                        // 通知了更新User
                        GoApplication.currentUserObservable.setCurrentUser(Util.getCurrentUser());

                        return currentUser;
                    }
                });
    }

    /**
     * No mapping: the Void result passes straight through and no local state changes, so
     * subscribers only learn success or failure.
     */
    public Observable<Void> resetPasswordByOldPassword(String oldPassword, String newPassword) {
        Map<String, String> requestMap = new HashMap<>();
        requestMap.put("oldPwd", oldPassword);
        requestMap.put("newPwd", newPassword);

        return userModel.resetPasswordByOldPassword(requestMap)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());

    }

    /**
     * For a non-empty list the messages are saved and the preference key "has_new_message_" plus
     * the user id is set to "true", e.g. "has_new_message_42" for user 42. A null or empty list
     * stores nothing, leaves the flag as it was and is returned unchanged.
     */
    public Observable<List<MyMessage>> getUnReadMessage() {
        return userModel.getUnReadMessage()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new Func1<List<MyMessage>, List<MyMessage>>() {
                    @Override
                    public List<MyMessage> call(List<MyMessage> myMessages) {

                        if (myMessages != null && myMessages.size() > 0) {

                            // 消息入库
                            try {
                                // Storage errors are swallowed so the list still reaches the
                                // subscriber and the flag is still set.
                                DataSupport.saveAll(myMessages);
                            } catch (Exception ignored) {

                            }

                            User currentUser = Util.getCurrentUser();
                            Preferences.putStringPreferences(GoApplication.getAppContext(), "has_new_message_" + currentUser.getUserId(), "true");
                        }

                        return myMessages;
                    }
                });
    }

    /**
     * The service returns Void, so the map substitutes the mobile number the caller passed, giving
     * the subscriber the number just bound.
     */
    public Observable<String> bindPhoneNumber(final String mobile, String verifyCode) {
        Map<String, String> requestMap = new HashMap<>();
        requestMap.put("mobile", mobile);
        requestMap.put("verifyCode", verifyCode);
        return userModel.bindPhoneNumber(requestMap)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new Func1<Void, String>() {
                    @Override
                    public String call(Void aVoid) {
                        return mobile;
                    }
                });
    }

    /**
     * Unlike the reset methods, the caller supplies the whole User; on success it is handled like
     * findPassword, saving the token and user and then posting LoginEvent.
     */
    public Observable<LoginDTO> thirdBindPhone(User userInfo, String verifyCode) {
        Device device = new Device(Util.getAndroidId(), GoApplication.MOBILE_TYPE, GoApplication.OS_VERSION);
        LoginDTO dto = new LoginDTO(userInfo, device);
        dto.setVerifyCode(verifyCode);
        return userModel.thirdBindPhone(dto)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new Func1<LoginDTO, LoginDTO>() {
                    @Override
                    public LoginDTO call(LoginDTO loginDTO) {
                        // 返回token
                        Util.saveToken(loginDTO.getToken());

                        User user = loginDTO.getUser();
                        Util.setCurrentUser(user);

                        // 登录成功后EventBus广播LoginEvent
                        LoginEvent event = new LoginEvent();
                        EventBus.getDefault().post(event);

                        return loginDTO;
                    }
                });
    }
}
