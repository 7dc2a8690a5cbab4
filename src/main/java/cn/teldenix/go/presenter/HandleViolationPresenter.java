/*
 * Wraps driver-licence and violation-payment HTTP calls. Each method builds a request map,
 * enqueues the call asynchronously, and turns the reply into an event on the default EventBus
 * instead of returning a value. Callers subscribe to the event type that matches the method:
 * DrivingLicenceEvent, ViolationHandleUrlEvent, VioLationRecordJumpPayEvent,
 * VioLationDoFinishPayEvent or PaymentDepartmentEvent. Only getPaymentLink also reports failure,
 * through a ViolationHandleUrlEvent with success set to false; the other methods override only
 * onSuccess. The two services are created once in the constructor and shared by all calls.
 */
package cn.teldenix.go.presenter;

import android.util.Log;

import cn.teldenix.go.event.DrivingLicenceEvent;
import cn.teldenix.go.event.PaymentDepartmentEvent;
import cn.teldenix.go.event.VioLationDoFinishPayEvent;
import cn.teldenix.go.event.VioLationRecordJumpPayEvent;
import cn.teldenix.go.event.ViolationHandleUrlEvent;
import cn.teldenix.go.model.DriverLicenceModel;
import cn.teldenix.go.model.GoCallback;
import cn.teldenix.go.model.ServiceGenerator;
import cn.teldenix.go.model.ViolationModel;
import cn.teldenix.go.model.entitiy.DriverLicence;
import cn.teldenix.go.model.entitiy.PaymentDepartment;
import cn.teldenix.go.utils.Util;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.ResponseBody;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Response;

public class HandleViolationPresenter implements IHandleViolationPresenter {
    private DriverLicenceModel driverLicenceModel;
    private ViolationModel violationModel;

    public HandleViolationPresenter() {
        driverLicenceModel = ServiceGenerator.createService(DriverLicenceModel.class);
        violationModel = ServiceGenerator.createService(ViolationModel.class);
    }

    @Override
    public void getDriverLicenceInfo(String sfzmmc, String sfzmhm) {
        // Both keys are always put, even when an argument is null, because HashMap accepts null
        // values.
        Map<String, String> requestMap = new HashMap<>();
        requestMap.put("sfzmmc", sfzmmc);
        requestMap.put("sfzmhm", sfzmhm);

        Call<DriverLicence> call = driverLicenceModel.getDrivingLicence(requestMap);
        call.enqueue(new GoCallback<DriverLicence>() {
            @Override
            public void onSuccess(Response<DriverLicence> response) {
                DriverLicence licence = response.body();
                DrivingLicenceEvent event = new DrivingLicenceEvent();
                event.setDriverLicence(licence);
                EventBus.getDefault().post(event);
            }
        });
    }

    @Override
    public void getPaymentLink(String jdsbh, String jszh, String xh, String from) {
        Map<String, String> requestMap = new HashMap<>();
        // Null arguments are left out of the map instead of being sent; with jdsbh "A" and the
        // other two null, the request carries only jdsbh.
        if(jdsbh != null)
            requestMap.put("jdsbh", jdsbh);
        if(jszh != null)
            requestMap.put("jszh", jszh);
        if(xh != null)
            requestMap.put("xh", xh);

        Call<Map<String, String>> call = violationModel.getViolationPaymentInfo(requestMap);
        call.enqueue(new GoCallback<Map<String, String>>() {
            @Override
            public void onError() {
                ViolationHandleUrlEvent event = new ViolationHandleUrlEvent();
                // The caller's from tag is echoed on both the failure and success events, so a
                // subscriber can tell which request an event answers.
                event.setEvenFor(from);
                event.setSuccess(false);
                EventBus.getDefault().post(event);
            }

            @Override
            public void onSuccess(Response<Map<String, String>> response) {
                Map<String, String> map = response.body();

                ViolationHandleUrlEvent event = new ViolationHandleUrlEvent();
                event.setEvenFor(from);
                event.setSuccess(true);
                // Both values are read by key from the body map; a key the server omits leaves
                // that event field null.
                event.setJkUrl(map.get("jkurl"));
                event.setJdsbh(map.get("jdsbh"));
                EventBus.getDefault().post(event);
            }
        });
    }

    @Override
    public void getRecordJumpPay(String jdsbh, String jylx) {
        Map<String, String> requestMap = new HashMap<>();
        requestMap.put("jdsbh", jdsbh);
        requestMap.put("jylx", jylx);
        Call<Map<String, String>> call = violationModel.getRecordJumpPay(requestMap);
        call.enqueue(new GoCallback<Map<String, String>>() {
            @Override
            public void onSuccess(Response<Map<String, String>> response) {
                Map<String, String> map = response.body();
                // Only the number of keys is logged; the event posted next carries no data from
                // the reply.
                Log.d("RecordJumpPay", ""+map.keySet().size());
                EventBus.getDefault().post(new VioLationRecordJumpPayEvent());
            }
        });
    }

    @Override
    public void doFinishPay(String jdsbh) {
        Map<String, String> requestMap = new HashMap<>();
        requestMap.put("jdsbh", jdsbh);
        Call<ResponseBody> call = violationModel.doFinishPay(requestMap);
        call.enqueue(new GoCallback<ResponseBody>() {
            @Override
            public void onSuccess(Response<ResponseBody> response) {
                try {
                    // The body is read fully into one string; a ResponseBody can be consumed only
                    // once.
                    String result = response.body().string();
                    Util.log("ddtree", result);
                } catch (IOException e) {
                    // A read failure is only printed, and the completion event below is still
                    // posted because it sits outside the try block.
                    e.printStackTrace();
                }
                EventBus.getDefault().post(new VioLationDoFinishPayEvent());
            }
        });
    }

    @Override
    public void getPaymentDepartment(String city) {
        // The city string goes to the service unchanged, with no request map.
        Call<List<PaymentDepartment>> call = violationModel.getPaymentDepartment(city);
        call.enqueue(new GoCallback<List<PaymentDepartment>>() {
            @Override
            public void onSuccess(Response<List<PaymentDepartment>> response) {
                List<PaymentDepartment> paymentDepartmentList = response.body();
                PaymentDepartmentEvent event = new PaymentDepartmentEvent();
                event.setPaymentDepartments(paymentDepartmentList);
                EventBus.getDefault().post(event);
            }
        });
    }
}
