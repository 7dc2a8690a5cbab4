/*
 * Retrofit endpoints for nearby dealers and their comments: find dealers by free-form query
 * parameters, post a comment, fetch one comment by dealer and comment id, and upload comment
 * images as multipart parts.
 */
package cn.teldenix.go.model;

import cn.teldenix.go.model.dto.ActivityAndFoutsDTO;
import cn.teldenix.go.model.entitiy.AuthorizedDealerComment;

import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

public interface AuthorizedDealerModel {

    @GET("getNearByFours")
    Call<List<ActivityAndFoutsDTO>> getNearByFours(@QueryMap Map<String, String> params);

    /**
     * The raw Map body has no checked key names or value types, so the Retrofit converter sends
     * whatever entries the caller puts in.
     */
    @POST("doCommentFours")
    Call<Map> addComment(@Body Map params);

    /**
     * The dealer id fills the {authorizedDealerId} path segment, and commentId goes into the query
     * string.
     */
    @GET("getFoursComment/{authorizedDealerId}")
    Call<AuthorizedDealerComment> getAuthorizedDealerComment(@Path("authorizedDealerId") String authorizedDealerId, @Query("commentId") String commentId);

    @Multipart
    @POST("user/uploadFile")
    Call<List<Map<String, String>>> uploadCommentImage(@Part List<MultipartBody.Part> files);

}
