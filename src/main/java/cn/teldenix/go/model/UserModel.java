package cn.teldenix.go.model;

import cn.teldenix.go.model.dto.LoginDTO;
import cn.teldenix.go.model.entitiy.MyMessage;
import cn.teldenix.go.model.entitiy.User;

import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Part;
import retrofit2.http.Query;

import rx.Observable;

/**
 * 用户模块接口
 */
public interface UserModel {

    /**
     * 发送验证码
     * @param phoneNumber 手机号
     */
    @GET("p/sendVerifyCode")
    Call<Void> sendVerificationCode(@Query("mobile") String phoneNumber);


    /**
     * 注册
     * @param loginRequest 用户信息
     * @return 用户基本信息
     */
    @POST("p/regist")
    Call<LoginDTO> regist(@Body LoginDTO loginRequest);


    /**
     * 登录
     * @param loginRequest 用户信息
     * @return 用户基本信息
     */
    @POST("p/login")
    Call<LoginDTO> login(@Body LoginDTO loginRequest);


    /**
     * 第三方登陆
     * @param loginRequest 用户信息
     * @return 用户基本信息
     */
    @POST("p/thirdLogin")
    Call<LoginDTO> loginWithWechat(@Body LoginDTO loginRequest);


    /**
     * 快捷登录
     * @param loginRequest 用户信息
     * @return 用户基本信息
     */
    @POST("p/quickLogin")
    Call<LoginDTO> quickLogin(@Body LoginDTO loginRequest);


    /**
     * 登出
     */
    @GET("user/logout")
    Call<Void> logout();


    /**
     * 修改密码（用户登录之前修改密码，忘记密码）
     * @param loginRequest 用户信息
     * @return 用户基本信息
     */
    @POST("p/retrivePasswd")
    Call<LoginDTO> resetPassword(@Body LoginDTO loginRequest);

    /**
     * 修改密码（用户登录之前修改密码，忘记密码）
     * @param loginRequest 用户信息
     * @return 用户基本信息
     */
    @POST("p/retrivePasswd")
    Observable<LoginDTO> resetPassword2(@Body LoginDTO loginRequest);


    /**
     * 修改密码（用户登录之后通过旧密码修改密码）
     * @param paramsMap 密码参数
     */
    @POST("user/retrivePasswd")
    Observable<Void> resetPasswordByOldPassword(@Body Map<String, String> paramsMap);

    /**
     * 修改用户信息
     * @param user 用户对象
     * @return 用户对象
     */
    @PUT("user")
    Observable<User> updateUserInfo(@Body User user);


    /**
     * 上传头像
     * @param file 图片对象
     * @return 图片地址
     */
    @Multipart
    @POST("user/avatar")
    Observable<Map<String, String>> uploadAvatar(@Part("file\"; filename=\"image.png") RequestBody file);

    /**
     * 微信第一次登陆的时候，绑定手机号
     * @param loginRequest 用户信息
     * @return 用户对象
     */
    @POST("p/thirdWithMobile")
    Observable<LoginDTO> thirdBindPhone(@Body LoginDTO loginRequest);


    /**
     * 用户绑定手机号
     */
    @POST("user/mobile")
    Observable<Void> bindPhoneNumber(@Body Map<String, String> paramsMap);

    /**
     * 获取用户未读消息
     */
    @GET("notify/getUnreadMsg")
    Observable<List<MyMessage>> getUnReadMessage();

}
