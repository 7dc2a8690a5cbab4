/*
 * RxJava endpoints for the home page: service functions for a city, the user's car list, and
 * messages for a city with an optional last notice id.
 */
package cn.teldenix.go.model;

import cn.teldenix.go.model.entitiy.GoNotice;
import cn.teldenix.go.model.entitiy.GoService;
import cn.teldenix.go.model.entitiy.Vehicle;

import java.util.List;

import retrofit2.http.GET;
import retrofit2.http.Query;

import rx.Observable;

public interface GoServiceModel {

    @GET("v2/index/function")
    Observable<List<GoService>> getGoService(@Query("cityAdcode") String cityAdcode);

    @GET("getUserVehList")
    Observable<List<Vehicle>> getMyCarList();

    /**
     * Retrofit leaves out a query parameter whose value is null, so passing null for lastNoticeId
     * sends only cityAdcode.
     */
    @GET("v2/index/message")
    Observable<List<GoNotice>> getHomePageMessage(@Query("cityAdcode") String cityAdcode, @Query("id") Long lastNoticeId);
}
