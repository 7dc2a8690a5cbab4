/*
 * Loads city-scoped service entries and home-page notices from the service layer. Each is returned
 * as an observable that requests on the IO scheduler and delivers on the Android main thread.
 */
package cn.teldenix.go.viewmodel;

import cn.teldenix.go.model.GoServiceModel;
import cn.teldenix.go.model.ObservableServiceGenerator;
import cn.teldenix.go.model.entitiy.GoNotice;
import cn.teldenix.go.model.entitiy.GoService;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class GoServiceViewModel {

    private GoServiceModel goServiceModel;

    public GoServiceViewModel() {
        goServiceModel = ObservableServiceGenerator.createService(GoServiceModel.class);
    }

    public Observable<List<GoService>> getGoService(String cityAdCode) {
        Observable<List<GoService>> goServiceObservable = goServiceModel.getGoService(cityAdCode).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());

        return goServiceObservable;
    }

    public Observable<List<GoNotice>> getHomePageMessage(String cityAdCode, long oldestMessageId) {
        Map<String, String> paramMap = new HashMap<>();
        paramMap.put("cityAdcode", cityAdCode);
        // An oldest id of 0 is sent as null, and any other value is boxed and sent as is: 0 gives
        // null and 42 gives 42, so 0 acts as "no id".
        Long messageId = null;
        if (oldestMessageId != 0) {
            messageId = oldestMessageId;
        }
        Observable<List<GoNotice>> goNoticeObservable = goServiceModel.getHomePageMessage(cityAdCode, messageId).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
        return goNoticeObservable;
    }
}
