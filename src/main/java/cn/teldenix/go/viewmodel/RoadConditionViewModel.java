/*
 * Fetches the road-condition videos for a city code from the video service created by
 * ObservableServiceGenerator. The request runs on the IO scheduler, and the list is delivered on
 * the Android main thread.
 */
package cn.teldenix.go.viewmodel;

import cn.teldenix.go.model.ObservableServiceGenerator;
import cn.teldenix.go.model.RoadConditionVideoModel;
import cn.teldenix.go.model.entitiy.RoadConditionVideo;

import java.util.List;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class RoadConditionViewModel {

    private RoadConditionVideoModel roadConditionVideoModel;

    public RoadConditionViewModel() {
        roadConditionVideoModel = ObservableServiceGenerator.createService(RoadConditionVideoModel.class);
    }

    public Observable<List<RoadConditionVideo>> getRoadConditionVideo(String cityAdcode) {
        // The city code is passed straight through with no check.
        Observable<List<RoadConditionVideo>> roadConditionVideoObservable = roadConditionVideoModel.getRoadConditionVideo(cityAdcode).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
        return roadConditionVideoObservable;
    }
}
