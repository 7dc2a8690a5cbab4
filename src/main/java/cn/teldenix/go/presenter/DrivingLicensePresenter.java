/*
 * Requests driving licence details asynchronously and reports the outcome through the default
 * EventBus instead of a return value. The two caller strings go into a request map under the keys
 * "jszh" and "sjhm". That map is passed to a Retrofit service, and the call is enqueued. Each
 * outcome posts one DrivingLicenceEvent: a network error gives success false, and a success gives
 * success true with the response body attached.
 */
package cn.teldenix.go.presenter;

import cn.teldenix.go.event.DrivingLicenceEvent;
import cn.teldenix.go.model.DriverLicenceModel;
import cn.teldenix.go.model.GoCallback;
import cn.teldenix.go.model.ServiceGenerator;
import cn.teldenix.go.model.entitiy.DriverLicence;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Response;

public class DrivingLicensePresenter implements IDrivingLicensePresenter {

    /**
     * The service proxy is built once, when the presenter is created, and reused for every lookup.
     */
    private DriverLicenceModel driverLicenceModel = ServiceGenerator.createService(DriverLicenceModel.class);

    @Override
    public void getDrivingLicenseInfo(String jszh, String sjhm) {
        Map<String, String> requestMap = new HashMap<>();
        requestMap.put("jszh", jszh);
        requestMap.put("sjhm", sjhm);
        Call<DriverLicence> call = driverLicenceModel.getDrivingLicence(requestMap);
        call.enqueue(new GoCallback<DriverLicence>() {
            @Override
            public void onError() {//网络错误
                DrivingLicenceEvent drivingLicenceEvent = new DrivingLicenceEvent();
                drivingLicenceEvent.setSuccess(false);
                EventBus.getDefault().post(drivingLicenceEvent);
            }

            @Override
            public void onSuccess(Response<DriverLicence> response) {
                DrivingLicenceEvent drivingLicenceEvent = new DrivingLicenceEvent();
                drivingLicenceEvent.setSuccess(true);
                drivingLicenceEvent.setDriverLicence(response.body());
                EventBus.getDefault().post(drivingLicenceEvent);
            }
        });

    }
}
