/*
 * Requests traffic data from the server and reports each result as an EventBus event instead of
 * returning it. Every public method builds a Retrofit call on the shared TrafficConditionModel,
 * enqueues it, and posts one event type from onSuccess. Each method therefore returns before any
 * result exists, and only registered subscribers see the outcome. The commute direction travels as
 * the strings "goHome" and "goWork", which select both the server query and, for interest updates,
 * which event is posted. No state is kept between calls apart from the model.
 */
package cn.teldenix.go.presenter;

import cn.teldenix.go.event.TrafficConditionEvent;
import cn.teldenix.go.model.GoCallback;
import cn.teldenix.go.model.ServiceGenerator;
import cn.teldenix.go.model.TrafficConditionModel;
import cn.teldenix.go.model.entitiy.HomeAndOfficeAddress;
import cn.teldenix.go.model.entitiy.RoadCondition;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Response;

public class TrafficConditionPresenter implements ITrafficConditionPresenter {
    /**
     * Built once in the constructor and shared by every request method below; none of them check
     * it before use.
     */
    private TrafficConditionModel trafficConditionModel;

    public TrafficConditionPresenter(){
        trafficConditionModel = ServiceGenerator.createService(
                TrafficConditionModel.class);
    }

    @Override
    public void getTrafficConditionDetail(long roadSectionId) {
        // The section id is forwarded unchanged, and the response body is wrapped in a
        // TrafficConditionDetail event rather than handed back to the caller.
        Call<RoadCondition> call = trafficConditionModel.getTrafficConditionDetail(roadSectionId);

        call.enqueue(new GoCallback<RoadCondition>() {
            @Override public void onSuccess(Response<RoadCondition> response) {
                RoadCondition roadCondition = response.body();

                TrafficConditionEvent.TrafficConditionDetail event = new TrafficConditionEvent.TrafficConditionDetail();
                event.setRoadCondition(roadCondition);

                EventBus.getDefault().post(event);
            }
        });
    }


    @Override
    public void getHomeAndOfficeAddress() {
        // Takes no arguments, so the server decides whose home and office addresses come back; the
        // body is passed into the event as received.
        Call<HomeAndOfficeAddress> call = trafficConditionModel.getHomeAndOfficeAddress();

        call.enqueue(new GoCallback<HomeAndOfficeAddress>() {
            @Override public void onSuccess(Response<HomeAndOfficeAddress> response) {
                TrafficConditionEvent.HomeAndOfficeAddress event = new TrafficConditionEvent.HomeAndOfficeAddress();
                event.setHomeAndOfficeAddress(response.body());

                EventBus.getDefault().post(event);
            }
        });
    }

    @Override
    public void getRecommendRoadSectionForGoingHome() {
        // "goHome" selects homeward sections. The office variant below differs only in passing
        // "goWork" and posting a separate event class, so subscribers can tell the two lists
        // apart.
        Call<List<RoadCondition.RoadSection>> call = trafficConditionModel.getRecommendRoadSection("goHome");

        call.enqueue(new GoCallback<List<RoadCondition.RoadSection>>() {
            @Override public void onSuccess(Response<List<RoadCondition.RoadSection>> response) {
                TrafficConditionEvent.RecommendRoadSectionForGoingHome event = new TrafficConditionEvent.RecommendRoadSectionForGoingHome();
                event.setRecommendRoadSection(response.body());

                EventBus.getDefault().post(event);
            }
        });
    }
    @Override
    public void getRecommendRoadSectionForGoingToOffice() {
        Call<List<RoadCondition.RoadSection>> call = trafficConditionModel.getRecommendRoadSection("goWork");

        call.enqueue(new GoCallback<List<RoadCondition.RoadSection>>() {
            @Override public void onSuccess(Response<List<RoadCondition.RoadSection>> response) {
                TrafficConditionEvent.RecommendRoadSectionForGoingToOffice event = new TrafficConditionEvent.RecommendRoadSectionForGoingToOffice();
                event.setRecommendRoadSection(response.body());

                EventBus.getDefault().post(event);
            }
        });
    }

    @Override
    public void setInterestedRoadSection( List<Long> roadSectionIdList, final String type) {
        // A raw Map is used because the values have mixed types: the id list goes under
        // "routeSectionIds" and the type string under "type".
        Map requestMap = new HashMap<>();
        requestMap.put("routeSectionIds", roadSectionIdList);
        requestMap.put("type", type);

        Call<Void> call = trafficConditionModel.setInterestedRoadSection(requestMap);

        call.enqueue(new GoCallback<Void>() {
            @Override public void onSuccess(Response<Void> response) {
                // The event follows the type captured at call time. "goHome" posts
                // AddInterestedRoadSectionForGoingHome and "goWork" posts the office variant. Any
                // other value is still sent to the server, but no event is posted after success.
                if("goHome".equals(type)){
                    TrafficConditionEvent.AddInterestedRoadSectionForGoingHome event = new TrafficConditionEvent.AddInterestedRoadSectionForGoingHome();
                    EventBus.getDefault().post(event);
                }else if("goWork".equals(type)) {
                    TrafficConditionEvent.AddInterestedRoadSectionForGoingToOffice event = new TrafficConditionEvent.AddInterestedRoadSectionForGoingToOffice();
                    EventBus.getDefault().post(event);
                }
            }
        });
    }

    @Override
    public void startTrip(String type) {
        // The type string is forwarded as given. The StartTrip event carries no data, so
        // subscribers learn only that the server accepted the request.
        Call<Void> call = trafficConditionModel.startTrip(type);

        call.enqueue(new GoCallback<Void>() {
            @Override public void onSuccess(Response<Void> response) {
                TrafficConditionEvent.StartTrip event = new TrafficConditionEvent.StartTrip();
                EventBus.getDefault().post(event);
            }
        });
    }

    @Override
    public void stopTrip() {
        // Unlike startTrip, no type is sent, and the StopTrip event likewise carries no data.
        Call<Void> call = trafficConditionModel.stopTrip();

        call.enqueue(new GoCallback<Void>() {
            @Override public void onSuccess(Response<Void> response) {
                TrafficConditionEvent.StopTrip event = new TrafficConditionEvent.StopTrip();
                EventBus.getDefault().post(event);
            }
        });
    }
}
