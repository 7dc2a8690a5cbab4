/*
 * Declares one POST that sends a Device object as the body to p/appInfo and keeps no reply body.
 */
package cn.teldenix.go.model;

import cn.teldenix.go.model.entitiy.Device;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

public interface DeviceModel {
    @POST("p/appInfo")
    Call<Void> reportDeviceInfo(@Body Device device);
}
