/*
 * Declares one Retrofit POST that sends a Coordinate as the request body to the location endpoint
 * and ignores any reply body.
 */
package cn.teldenix.go.model;

import cn.teldenix.go.model.entitiy.Coordinate;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

public interface CoordinateModel {
    @POST("location")
    Call<Void> updateCurrentCoordinate(@Body Coordinate coordinate);
}
