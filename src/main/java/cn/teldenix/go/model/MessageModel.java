package cn.teldenix.go.model;

import cn.teldenix.go.model.dto.PictureAndAudioUploadDTO;
import cn.teldenix.go.model.entitiy.Message;

import java.util.List;

import okhttp3.MultipartBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;

public interface MessageModel {

    @Multipart
    @POST("user/lubo")
    Call<PictureAndAudioUploadDTO> uploadPictureAndAudio(@Part MultipartBody.Part pictureFile, @Part MultipartBody.Part audioFile);

    @Multipart
    @POST("user/lubo")
    Call<PictureAndAudioUploadDTO> uploadAudio(@Part MultipartBody.Part audioFile, @Part MultipartBody.Part imageList);

    /**
     * The leading slash resolves from the host root and drops any path in the base URL.
     */
    @POST("/messages/vote")
    Call<Message> voteForMessage(@Body Message message);

    @GET("/messages/search")
    Call<List<Message>> getHistoryMessage();
}
