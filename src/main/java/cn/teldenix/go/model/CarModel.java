/*
 * Retrofit endpoints for the user's vehicles: detail lookup, background image change, list, bind,
 * unbind, mark as not mine, service usage count and image upload, with most of them taking loose
 * string maps as query parameters.
 */
package cn.teldenix.go.model;

import cn.teldenix.go.model.dto.MyCayInfoDTO;
import cn.teldenix.go.model.entitiy.Car;
import cn.teldenix.go.model.entitiy.Vehicle;

import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.QueryMap;

public interface CarModel {

    @GET("getUserVehDetail")
    Call<MyCayInfoDTO> getUserVehDetail(@QueryMap Map<String, String> param);

    /**
     * The new image path travels in the query map, and the server's reply is read as a string map.
     */
    @GET("doChangeBgimg")
    Call<Map<String, String>> doChangeBgimg(@QueryMap Map<String, String> imgPath);

    @GET("getUserVehList")
    Call<List<Vehicle>> getCarList();

    /**
     * With Call<Void> only success or failure matters, and any reply body is discarded.
     */
    @GET("doUserVehiclebind")
    Call<Void> addCar(@QueryMap Map<String, String> map);

    @GET("doUserVehicleUnbind")
    Call<Void> unBindCar(@QueryMap Map<String, String> map);

    @Multipart
    @POST("user/uploadFile")
    Call<List<Map<String, String>>> uploadCommentImage(@Part MultipartBody.Part file);

    List<Car> getCars();

    /**
     * The body comes back as a raw OkHttp ResponseBody, so the caller parses it and must close it.
     */
    @GET("p/getServiceCount")
    Call<ResponseBody> getServiceUsageCount();

    @GET("getUserVehDetail")
    Call<MyCayInfoDTO> uploadCommentImage(@QueryMap Map<String, String> map);

    @GET("notMyCar")
    Call<Void> markAsNotMyCar(@QueryMap Map<String, String> map);


}
