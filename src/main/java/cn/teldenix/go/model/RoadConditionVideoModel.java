/*
 * Declares one RxJava GET that returns road condition videos for the city given as the city query
 * parameter.
 */
package cn.teldenix.go.model;

import cn.teldenix.go.model.entitiy.RoadConditionVideo;

import java.util.List;

import retrofit2.http.GET;
import retrofit2.http.Query;

import rx.Observable;

public interface RoadConditionVideoModel {

    @GET("go/goVideo")
    Observable<List<RoadConditionVideo>> getRoadConditionVideo(@Query("city") String city);
}
