/*
 * Wraps the advertisement service created by ObservableServiceGenerator. Its requests are returned
 * as observables that subscribe on the IO scheduler and deliver on the Android main thread, so
 * subscribers can update views directly.
 */
package cn.teldenix.go.viewmodel;

import cn.teldenix.go.model.AdvertisementModel;
import cn.teldenix.go.model.ObservableServiceGenerator;
import cn.teldenix.go.model.entitiy.Advertisement;

import java.util.List;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class AdvertisementViewModel {

    private AdvertisementModel advertisementModel;

    public AdvertisementViewModel() {
        advertisementModel = ObservableServiceGenerator.createService(AdvertisementModel.class);
    }

    public Observable<Advertisement> getAppLaunchAdvertisement(){
        // The launch advertisement takes no city code, unlike the homepage and car-list requests
        // below.
        Observable<Advertisement> observable = advertisementModel.getAppLaunchAd().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
        return observable;
    }

    public Observable<List<Advertisement>> getHomePageAd(String cityAdCode) {
        return advertisementModel.getHomepageAd(cityAdCode).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<List<Advertisement>> getMyCarListAd(String cityAdCode) {
        return  advertisementModel.getMyCarListAd(cityAdCode).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }
}
