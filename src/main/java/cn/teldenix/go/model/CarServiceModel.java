/*
 * Vehicle endpoints that mirror the Call-based car interface, except that the car list comes from
 * the v2 path and marking a car as not the user's returns an RxJava Observable, which sends
 * nothing until it is subscribed.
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

import rx.Observable;

public interface CarServiceModel {

    @GET("getUserVehDetail")
    Call<MyCayInfoDTO> getUserVehDetail(@QueryMap Map<String, String> param);

    @GET("doChangeBgimg")
    Call<Map<String, String>> doChangeBgimg(@QueryMap Map<String, String> imgPath);

    /**
     * Uses the v2 path; Retrofit's Observable emits the parsed list as one item and then
     * completes.
     */
    @GET("v2/getUserVehList")
    Observable<List<Vehicle>> getMyCarList();

    @GET("doUserVehiclebind")
    Call<Void> addCar(@QueryMap Map<String, String> map);

    /**
     * Each query map entry becomes one query parameter, and a null value makes Retrofit throw
     * instead of skipping the entry.
     */
    @GET("doUserVehicleUnbind")
    Call<Void> unBindCar(@QueryMap Map<String, String> map);

    @Multipart
    @POST("user/uploadFile")
    Call<List<Map<String, String>>> uploadCommentImage(@Part MultipartBody.Part file);

    List<Car> getCars();

    @GET("p/getServiceCount")
    Call<ResponseBody> getServiceUsageCount();

    @GET("getUserVehDetail")
    Call<MyCayInfoDTO> uploadCommentImage(@QueryMap Map<String, String> map);

    /**
     * Subscribers care only about completion or error, because a Void body carries no data.
     */
    @GET("notMyCar")
    Observable<Void> markAsNotMyCar(@QueryMap Map<String, String> map);

}
