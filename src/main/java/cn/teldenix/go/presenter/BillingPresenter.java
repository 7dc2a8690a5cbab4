/*
 * Fetches one page of billing records from the BillingModel service. It delivers them by posting a
 * BillingEvent on the default EventBus, so the caller gets the list only as an event.
 */
package cn.teldenix.go.presenter;

import cn.teldenix.go.event.BillingEvent;
import cn.teldenix.go.model.BillingModel;
import cn.teldenix.go.model.GoCallback;
import cn.teldenix.go.model.ServiceGenerator;
import cn.teldenix.go.model.entitiy.Billing;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Response;

public class BillingPresenter implements IBillingPresenter {
    private BillingModel billingModel;

    public BillingPresenter() {
        this.billingModel = ServiceGenerator.createService(BillingModel.class);
    }

    /**
     * 获取计费信息列表
     *
     * @param page
     */
    @Override
    public void getBillingList(int page) {
        // The page number is passed through unchanged, so its base and range are set by the
        // server. Only success posts an event, and the event carries the response body as given.
        Call<List<Billing>> call = billingModel.getPayOrderList(page);
        call.enqueue(new GoCallback<List<Billing>>() {
            @Override
            public void onSuccess(Response<List<Billing>> response) {
                List<Billing> billingList = response.body();
                BillingEvent event = new BillingEvent();
                event.setBillingList(billingList);
                EventBus.getDefault().post(event);
            }
        });
    }
}
