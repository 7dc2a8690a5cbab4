/*
 * Two lookups of driver licence data that take query-map parameters: an RxJava Observable for the
 * getValidatedDrvInfo endpoint and a Call for getDrvInfo.
 */
package cn.teldenix.go.model;

import cn.teldenix.go.model.entitiy.DriverLicence;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.QueryMap;

import rx.Observable;

public interface DriverLicenceModel {

    @GET("getValidatedDrvInfo")
    Observable<DriverLicence> getDriverLicense2(@QueryMap Map<String, String> params);

    @GET("getDrvInfo")
    Call<DriverLicence> getDrivingLicence(@QueryMap Map<String, String> params);
}
