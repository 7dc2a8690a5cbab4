/*
 * RxJava endpoints shared across screens: send a verification code to a mobile number, upload
 * images as multipart parts, and fetch global settings from the v2 path. No request starts until
 * something subscribes.
 */
package cn.teldenix.go.model;

import cn.teldenix.go.model.entitiy.GlobalSetting;

import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;

import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;

import rx.Observable;

public interface CommonModel {

    @GET("p/sendVerifyCode")
    Observable<Void> sendVerificationCode(@Query("mobile") String telephone);

    @Multipart
    @POST("user/uploadFile")
    Observable<List<Map<String, String>>> uploadImage(@Part List<MultipartBody.Part> files);

    @GET("v2/getGlobalSetting")
    Observable<GlobalSetting> getGlobalSetting();
}
