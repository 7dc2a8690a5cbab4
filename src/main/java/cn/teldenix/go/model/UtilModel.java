/*
 * Declares a Retrofit multipart upload of several file parts in one request.
 */
package cn.teldenix.go.model;

import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;

import retrofit2.Call;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;

/**
 * 图片上传的一些api
 */
public interface UtilModel {
    @Multipart
    @POST("user/uploadFile")
    Call<List<Map<String, String>>> uploadCommentImage(@Part List<MultipartBody.Part> files);
}
