/*
 * Traffic and commute endpoints: a city traffic summary, the detail for one road section, trip
 * start and stop over GET, getting and setting home and office addresses, recommended sections by
 * type, and following a section. The summary call and the address-setting call each come in a Call
 * form and an RxJava Observable form against the same path.
 */
package cn.teldenix.go.model;

import cn.teldenix.go.model.entitiy.HomeAndOfficeAddress;
import cn.teldenix.go.model.entitiy.RoadCondition;

import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

import rx.Observable;

public interface TrafficConditionModel {

    /**
     * Interface fields are implicitly public static final.
     */
    String ROAD_SECTION_TYPE_GO_HOME = "goHome";
    String ROAD_SECTION_TYPE_GO_TO_OFFICE = "goWork";

    @GET("go/cityTraffic")
    Call<List<RoadCondition.RoadSection>> getTrafficConditionSummary(@QueryMap Map<String, String> params);

    /**
     * This is the same request as the one above; only the return adapter differs, so it runs on
     * subscription rather than on execute or enqueue.
     */
    @GET("go/cityTraffic")
    Observable<List<RoadCondition.RoadSection>> getTrafficConditionSummaryObservable(@QueryMap Map<String, String> params);

    /**
     * The Java parameter roadSectionId is sent under the query key routeSectionId.
     */
    @GET("go/trafficDetail")
    Call<RoadCondition> getTrafficConditionDetail(@Query("routeSectionId") long roadSectionId);

    @GET("go/startTrip")
    Call<Void> startTrip(@Query("type") String type);

    @GET("go/endTrip")
    Call<Void> stopTrip();

    @GET("go/getAddress")
    Call<HomeAndOfficeAddress> getHomeAndOfficeAddress();

    @GET("go/recommendRoute")
    Call<List<RoadCondition.RoadSection>> getRecommendRoadSection(@Query("type") String type);

    @POST("go/setAddress")
    Call<Void> setHomeAndOfficeAddress(@Body HomeAndOfficeAddress homeAndOfficeAddress);

    @POST("go/setAddress")
    Observable<Void> setHomeAndOfficeAddressObservable(@Body HomeAndOfficeAddress homeAndOfficeAddress);

    @POST("go/setAttentionRS")
    Call<Void> setInterestedRoadSection(@Body Map params);

}
