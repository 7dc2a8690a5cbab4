/*
 * Runs the account session for password, verification-code and third-party (QQ or WeChat) login,
 * and for logout. Each method builds a request, enqueues it through the user service API and, on
 * success, updates the token and current user held by Util. It then announces the change on the
 * default EventBus. If a SocketService has been injected through setSocketService, each path that
 * stores a new session asks it to reconnect; until then that step is skipped. Logout clears the
 * token and posts LogoutEvent in both onSuccess and onError.
 */
package cn.teldenix.go.presenter;

import android.util.Log;

import cn.teldenix.go.GoApplication;
import cn.teldenix.go.event.LoginEvent;
import cn.teldenix.go.event.LogoutEvent;
import cn.teldenix.go.event.ThirdBindEvent;
import cn.teldenix.go.model.GoCallback;
import cn.teldenix.go.model.ServiceGenerator;
import cn.teldenix.go.model.UserModel;
import cn.teldenix.go.model.dto.LoginDTO;
import cn.teldenix.go.model.entitiy.Device;
import cn.teldenix.go.model.entitiy.User;
import cn.teldenix.go.service.SocketService;
import cn.teldenix.go.utils.Util;

import java.util.Map;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Response;

public class LoginPresenter implements ILoginPresenter {

	private static final String TAG = "LoginPresenter";
	/**
	 * Service proxy created with each presenter instance; every request in this class is enqueued
	 * through it.
	 */
	private UserModel userModel = ServiceGenerator.createService(UserModel.class); //service api
	
	/**
	 * Stays null until setSocketService is called. Callbacks read it when the response arrives,
	 * not when the request is sent, so a service injected in between still gets the reconnect.
	 */
	private SocketService socketService; // socket service实例

	private User mockUser() {
		User user = new User();
		user.setAvatar("http://avatar.example/avatar/sample_large.png");
		user.setUserName("张三");
		user.setRemark("此人很懒，什么都没有留下");
		return user;
	}
	/**
	 * Sends mobile and password together with a Device description. Results arrive only through
	 * Util state and a LoginEvent, since the method itself returns nothing.
	 */
	@Override
	public void doLogin(String userName, String password) {
		User user = new User();
		user.setMobile(userName);
		user.setPasswd(password);
		// The device is identified by its Android ID plus the model and OS constants from
		// GoApplication.
		Device device = new Device(Util.getAndroidId(),GoApplication.MOBILE_TYPE,GoApplication.OS_VERSION);
		LoginDTO loginRequestDTO = new LoginDTO(user,device);
		Call<LoginDTO> call = userModel.login(loginRequestDTO);
		call.enqueue(new GoCallback<LoginDTO>(){
			@Override
			public void onSuccess(Response<LoginDTO> response) {
				LoginDTO loginDTO = response.body();
				// The token is stored only when present and non-empty, so a reply without one
				// leaves any previously saved token in place; the user is still replaced below.
				if (loginDTO.getToken() != null && !"".equals(loginDTO.getToken())) {
					Util.log("TXJ########","LoginToken received");
					Util.saveToken(loginDTO.getToken());
				}
				User user = loginDTO.getUser();
				Util.setCurrentUser(user);

				LoginEvent loginEvent = new LoginEvent();
				// The event carries the user read back through Util.getCurrentUser after storing
				// it.
				loginEvent.setUser(Util.getCurrentUser());
				EventBus.getDefault().post(loginEvent);

				// Socket 重连
				if (null != socketService) {
					socketService.reConnect();

				}
			}
		});

	}

	/**
	 * Verification-code login sends no password, only the mobile and the code on the DTO.
	 */
	@Override
	public void doQuickLogin(String mobile, String verifyCode) {
		User user = new User();
		user.setMobile(mobile);

		Device device = new Device(Util.getAndroidId(), GoApplication.MOBILE_TYPE, GoApplication.OS_VERSION);

		LoginDTO loginDTO = new LoginDTO(user, device);
		loginDTO.setVerifyCode(verifyCode);

		Call<LoginDTO> call = userModel.quickLogin(loginDTO);
		call.enqueue(new GoCallback<LoginDTO>() {
			@Override
			public void onSuccess(Response<LoginDTO> response) {
				LoginDTO body = response.body();
				// Unlike doLogin, the token is saved without checking it, and the LoginEvent below
				// is posted with no user set.
				Util.saveToken(body.getToken());
				User user = body.getUser();
				Util.setCurrentUser(user);

				LoginEvent loginEvent = new LoginEvent();
				EventBus.getDefault().post(loginEvent);

				if (null != socketService) {
					Util.log(TAG, "user login, reconnect socket server");
					socketService.reConnect();
				}
			}
		});

	}

	@Override
	public void logout() {
		Call<Void> call = userModel.logout();
		call.enqueue(new GoCallback<Void>(){
			@Override
			public void onSuccess(Response<Void> response) {
				Util.removeToken();
				LogoutEvent logoutEvent = new LogoutEvent();
				EventBus.getDefault().post(logoutEvent);

				if (null != socketService) {
					socketService.reConnect();
				}
			}

			// Mirrors onSuccess after the base error handling, so the local session ends even when
			// the server call fails.
			@Override
			public void onError() {
				super.onError();
				Util.removeToken();
				LogoutEvent logoutEvent = new LogoutEvent();
				EventBus.getDefault().post(logoutEvent);

				if (null != socketService) {
					socketService.reConnect();
				}
			}
			
		});
	}

	/**
	 * The service is kept only for reconnects; it may be replaced at any time.
	 */
	@Override
	public void setSocketService(SocketService socketService) {
		this.socketService = socketService;
	}

	@Override
	public void loginWithWechat(Map<String, String> userInfo) {
		User user = new User();
		user.setAvatar(userInfo.get("headimgurl"));
		// A sex value of "1" maps to male and "2" to female; any other value or a missing key
		// leaves gender unset.
		if("1".equals(userInfo.get("sex"))){
			user.setGender("male");
		} else if("2".equals(userInfo.get("sex"))){
			user.setGender("female");
		}
		user.setNickname(userInfo.get("nickname"));
		String source = userInfo.get("source");
		// Only a source of exactly "QQ" fills the QQ open ID; any other value, including null,
		// fills the WeChat one.
		if("QQ".equals(source)){
			user.setQqOpenId(userInfo.get("openid"));
		}else{
			user.setWxOpenId(userInfo.get("openid"));
		}
		user.setSource(source);
		Device device = new Device(Util.getAndroidId(),GoApplication.MOBILE_TYPE,GoApplication.OS_VERSION);
		LoginDTO loginRequestDTO = new LoginDTO(user,device);
		Call<LoginDTO> call = userModel.loginWithWechat(loginRequestDTO);
		call.enqueue(new GoCallback<LoginDTO>(){
			@Override
			public void onSuccess(Response<LoginDTO> response) {
				LoginDTO loginDTO = response.body();
				// Three outcomes. Token and mobile both present means a full login. Both absent
				// means the user is passed on in a ThirdBindEvent with nothing stored. A mixed
				// reply only logs an error.
				if (loginDTO.getToken() != null && loginDTO.getUser().getMobile() != null) {
					saveUserAndToken(loginDTO.getToken(),loginDTO.getUser());

					LoginEvent loginEvent = new LoginEvent();
					loginEvent.setUser(loginDTO.getUser());
					EventBus.getDefault().post(loginEvent);

	
				} else if (loginDTO.getToken() == null && loginDTO.getUser().getMobile() ==null){
					ThirdBindEvent	thirdBindEvent = new ThirdBindEvent();
					thirdBindEvent.setUser(loginDTO.getUser());
					EventBus.getDefault().post(thirdBindEvent);
				}else{
					Log.e(TAG, "第三方登录异常返回！！");
				}
			}
		});
	}

	/**
	 * Same storing rule as doLogin: an empty or null token is skipped, the user is always set, and
	 * the socket reconnects if injected.
	 */
	private void saveUserAndToken(String token, User user){
		if (token != null && !"".equals(token)) {
			Util.saveToken(token);
		}
		Util.setCurrentUser(user);
		if(socketService != null){
			Util.log(TAG, "user login, reconnect socket server");
			socketService.reConnect();
		}
	}

}
