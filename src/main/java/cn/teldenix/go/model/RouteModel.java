/*
 * Trip and route endpoints: start and end a trip and add a user route using loose map bodies, list
 * the routes for a city, list the user's routes, and delete one route by id.
 */
package cn.teldenix.go.model;

import cn.teldenix.go.model.entitiy.Path;
import cn.teldenix.go.model.entitiy.RouteSelection;

import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface RouteModel {
    @POST("go/startTrip")
    Call<Void> startTrip(@Body Map params);

    @POST("go/endTrip")
    Call<Void> stopTrip(@Body Map params);

    @POST("go/userRoute")
    Call<Path> addPath(@Body Map params);

    @GET("go/routeList")
    Call<List<RouteSelection>> getRouteList(@Query("city") String city);

    @GET("go/userRouteList")
    Call<List<Path>> getUserPath();

    /**
     * The annotation is fully qualified because the entity Path is imported under the same simple
     * name; the long id fills {id}.
     */
    @DELETE("go/userRoute/{id}")
    Call<Void> deleteUserPath(@retrofit2.http.Path("id") long userPathId);
}
