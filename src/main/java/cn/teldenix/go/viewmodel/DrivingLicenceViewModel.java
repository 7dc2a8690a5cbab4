/*
 * Requests driver licence details from the licence service, passing jszh and sjhm as a parameter
 * map. The request runs on the IO scheduler, and its result is delivered on the Android main
 * thread.
 */
package cn.teldenix.go.viewmodel;

import cn.teldenix.go.model.DriverLicenceModel;
import cn.teldenix.go.model.ObservableServiceGenerator;
import cn.teldenix.go.model.entitiy.DriverLicence;

import java.util.HashMap;
import java.util.Map;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class DrivingLicenceViewModel {

    private DriverLicenceModel driverLicenceModel;

    public DrivingLicenceViewModel() {
        driverLicenceModel = ObservableServiceGenerator.createService(DriverLicenceModel.class);
    }

    public Observable<DriverLicence> getDrivingLicenseInfo(String jszh, String sjhm) {
        // HashMap accepts null values, so a null jszh or sjhm is still put into the map under its
        // key.
        Map<String,String> paramMap = new HashMap<>();
        paramMap.put("jszh", jszh);
        paramMap.put("sjhm", sjhm);
        Observable<DriverLicence> driverLicenceObservable = driverLicenceModel.getDriverLicense2(paramMap).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
        return driverLicenceObservable;
    }
}
