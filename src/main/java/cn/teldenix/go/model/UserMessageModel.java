/*
 * Declares one POST that sends a string map as the body to notify/bindchannel and keeps no reply
 * body.
 */
package cn.teldenix.go.model;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

public interface UserMessageModel {
    @POST("notify/bindchannel")
    Call<Void> bindChannelId(@Body Map<String, String> params);
}
