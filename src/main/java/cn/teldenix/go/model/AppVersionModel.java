/*
 * Declares one Retrofit GET that fetches app version settings as a string-to-string map, chosen by
 * the type query parameter.
 */
package cn.teldenix.go.model;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface AppVersionModel {
    @GET("p/getAppVersion")
    Call<Map<String, String>> getAppVersionConfiguration(@Query("type") String type);
}
