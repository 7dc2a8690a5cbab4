/*
 * Turns calls on a traffic-condition service proxy into RxJava Observables that do network work on
 * the io scheduler and deliver results on the Android main thread. The three summary queries each
 * build a string map of query values and hand it to one private helper, which wraps every returned
 * road section in its own RoadCondition. addHomeAndOfficeAddress sends an address and, once the
 * service emits, stores it in static fields on GoApplication and posts an EventBus event carrying
 * the caller's road-condition type. Nothing is sent until a caller subscribes.
 */
package cn.teldenix.go.viewmodel;

import cn.teldenix.go.GoApplication;
import cn.teldenix.go.event.TrafficConditionEvent;
import cn.teldenix.go.model.ObservableServiceGenerator;
import cn.teldenix.go.model.TrafficConditionModel;
import cn.teldenix.go.model.entitiy.HomeAndOfficeAddress;
import cn.teldenix.go.model.entitiy.RoadCondition;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class TrafficConditionViewModel {
    /**
     * Service proxy built once in the constructor and shared by every request method.
     */
    private TrafficConditionModel trafficConditionModel;

    @SuppressWarnings("FieldCanBeLocal")
    private static final String TRAFFIC_CONDITION_TYPE_GO_HOME = "goHome";
    @SuppressWarnings("FieldCanBeLocal")
    private static final String TRAFFIC_CONDITION_TYPE_GO_TO_OFFICE = "goWork";

    public TrafficConditionViewModel() {
        trafficConditionModel = ObservableServiceGenerator.createService(TrafficConditionModel.class);
    }

    /**
     * Only non-null arguments become request keys, so passing both as null sends an empty map with
     * no city filter.
     */
    public Observable<List<RoadCondition>> getAllCityConditionSummary(String city, String cityAdcode) {
        Map<String, String> requestMap = new HashMap<>();

        if (city != null) {
            requestMap.put("city", city);
        }

        if (cityAdcode != null) {
            requestMap.put("cityAdcode", cityAdcode);
        }

        return getTrafficConditionSummary(requestMap);
    }

    public Observable<List<RoadCondition>> getGoToOfficeConditionSummary() {
        Map<String, String> requestMap = new HashMap<>();
        requestMap.put("type", TRAFFIC_CONDITION_TYPE_GO_TO_OFFICE);

        return getTrafficConditionSummary(requestMap);
    }

    public Observable<List<RoadCondition>> getGoHomeConditionSummary() {
        Map<String, String> requestMap = new HashMap<>();
        requestMap.put("type", TRAFFIC_CONDITION_TYPE_GO_HOME);

        return getTrafficConditionSummary(requestMap);
    }

    /**
     * A null or empty section list becomes an empty list rather than null; three sections become
     * three RoadCondition objects, each holding one section. The mapping runs after observeOn, so
     * it executes on the main thread.
     */
    private Observable<List<RoadCondition>> getTrafficConditionSummary(Map<String, String> requestMap) {
        return trafficConditionModel.getTrafficConditionSummaryObservable(requestMap)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new Func1<List<RoadCondition.RoadSection>, List<RoadCondition>>() {
                    @Override
                    public List<RoadCondition> call(List<RoadCondition.RoadSection> roadSections) {
                        List<RoadCondition> roadConditions = new ArrayList<>();

                        if (roadSections != null && roadSections.size() > 0) {
                            for (RoadCondition.RoadSection roadSection : roadSections) {
                                RoadCondition roadCondition = new RoadCondition();
                                roadCondition.setRouteSection(roadSection);

                                roadConditions.add(roadCondition);
                            }
                        }

                        return roadConditions;
                    }
                });
    }

    /**
     * The global state and the event change only after the service emits; on an error neither
     * happens. The item emitted is null, so subscribers learn of success from the emission itself,
     * not from its value.
     */
    public Observable addHomeAndOfficeAddress(HomeAndOfficeAddress homeAndOfficeAddress, String roadConditionType) {
        return trafficConditionModel.setHomeAndOfficeAddressObservable(homeAndOfficeAddress)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new Func1<Object, Object>() {
                    @Override
                    public Object call(Object homeAndOfficeAddressObjectApiResult) {
                        // The flag and address are set before the event is posted, so handlers
                        // that read GoApplication see the new address.
                        GoApplication.isHomeAndOfficeAddressSet = true;
                        GoApplication.homeAndOfficeAddress = homeAndOfficeAddress;

                        TrafficConditionEvent.SetHomeAndOfficeAddress event = new TrafficConditionEvent.SetHomeAndOfficeAddress();
                        event.setRoadConditionType(roadConditionType);
                        EventBus.getDefault().post(event);

                        return null;
                    }
                });
    }
}
