/*
 * Declares one Retrofit GET whose parameters all travel as URL query pairs taken from the map.
 */
package cn.teldenix.go.model;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.QueryMap;

/**
 * 车辆模块接口
 */
public interface VehicleModel {

    @GET("doUserVehiclebind")
    Call<Void> addVehicle(@QueryMap Map<String, String> paramsMap);
}
