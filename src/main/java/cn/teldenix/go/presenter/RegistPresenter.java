/*
 * Registers an account with mobile, password and verification code, then treats the reply like a
 * login. The token and user are stored through Util, a LoginEvent without a user is posted, and
 * the injected socket, if any, reconnects.
 */
package cn.teldenix.go.presenter;

import cn.teldenix.go.GoApplication;
import cn.teldenix.go.event.LoginEvent;
import cn.teldenix.go.model.GoCallback;
import cn.teldenix.go.model.ServiceGenerator;
import cn.teldenix.go.model.UserModel;
import cn.teldenix.go.model.dto.LoginDTO;
import cn.teldenix.go.model.entitiy.Device;
import cn.teldenix.go.model.entitiy.User;
import cn.teldenix.go.service.SocketService;
import cn.teldenix.go.utils.Util;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Response;

public class RegistPresenter implements IRegistPresenter {

    private UserModel userModel = ServiceGenerator.createService(UserModel.class);
    private SocketService socketService;

    @Override
    public void regist(String mobilePhone, String verficationCode, String password) {

        User user = new User();
        user.setMobile(mobilePhone);
        user.setPasswd(password);
        Device device = new Device(Util.getAndroidId(),GoApplication.MOBILE_TYPE,GoApplication.OS_VERSION);
        LoginDTO registDTO = new LoginDTO(user,device);
        // The code travels on the DTO, not inside the User.
        registDTO.setVerifyCode(verficationCode);
        Call<LoginDTO> call = userModel.regist(registDTO);
        call.enqueue(new GoCallback<LoginDTO>() {
            @Override
            public void onSuccess(Response<LoginDTO> response) {
                LoginDTO loginDTO = response.body();
                // Saved without a check, unlike LoginPresenter.doLogin, which skips a null or
                // empty token.
                Util.saveToken(loginDTO.getToken());
                User user = loginDTO.getUser();
                Util.setCurrentUser(user);

                EventBus.getDefault().post(new LoginEvent());

                // Read when the response arrives, so a service set after regist was called still
                // reconnects.
                if(null != socketService) {
                    socketService.reConnect();
                }
            }
        });

    }

    @Override
    public void setSocketService(SocketService socketService) {
        this.socketService = socketService;
    }
}
