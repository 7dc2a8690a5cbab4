/*
 * Retrofit declarations for advertisement data: one Call that returns an advertisement list, and
 * three RxJava Observables for the home page ads, the car list ads and the launch ad, where the
 * first two are filtered by a city code.
 */
package cn.teldenix.go.model;

import cn.teldenix.go.model.entitiy.Advertisement;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

import rx.Observable;

public interface AdvertisementModel {

    @GET("p/getAdPicItem")
    Call<List<Advertisement>> getAdvertisement();

    @GET("p/AdList/index")
    Observable<List<Advertisement>> getHomepageAd(@Query("cityAdcode") String cityAdcode);

    @GET("p/AdList/wzcc")
    Observable<List<Advertisement>> getMyCarListAd(@Query("cityAdcode") String cityAdcode);

    @GET("p/Ad/p0")
    Observable<Advertisement> getAppLaunchAd();
}
