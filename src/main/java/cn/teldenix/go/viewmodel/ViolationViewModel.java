/*
 * Wraps a ViolationModel service built by ObservableServiceGenerator and exposes its requests as
 * Observables. Each request subscribes on the io scheduler and delivers results on the Android
 * main thread. The payment URL request first builds a request map from its arguments, then narrows
 * the reply map down to one string.
 */
package cn.teldenix.go.viewmodel;

import cn.teldenix.go.model.ObservableServiceGenerator;
import cn.teldenix.go.model.ViolationModel;
import cn.teldenix.go.model.entitiy.PaymentDepartment;
import cn.teldenix.go.model.entitiy.Province;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class ViolationViewModel {
    private ViolationModel violationModel;

    public ViolationViewModel() {
        violationModel = ObservableServiceGenerator.createService(ViolationModel.class);
    }

    public Observable<List<Province>> getProvinceAndCityData() {
        return violationModel.getProvinceAndCity()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<List<PaymentDepartment>> getPaymentDepartment(String cityCode) {
        return violationModel.getPaymentDepartmentImproved(cityCode)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<String> getPaymentUrlWithJdsbh(String jdsbh, String jkdwbs) {
        Map<String, String> requestMap = new HashMap<>();
        requestMap.put("jdsbh", jdsbh);
        // The "jkdw" key is added only when jkdwbs is non-null, so a null value leaves the key out
        // of the request instead of sending it empty.
        if(jkdwbs != null)
            requestMap.put("jkdw", jkdwbs);

        return violationModel.getPaymentUrlWithJdsbh(requestMap)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new Func1<Map<String, String>, String>() {
                    @Override
                    public String call(Map<String, String> stringStringMap) {
                        // This runs on the main thread because it comes after observeOn. It yields
                        // null when the reply map has no "jkurl" entry.
                        return stringStringMap.get("jkurl");
                    }
                });
    }
}
