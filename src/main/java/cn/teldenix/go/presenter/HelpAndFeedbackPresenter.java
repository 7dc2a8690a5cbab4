/*
 * Fetches the user's own feedback and the FAQ list over HTTP and publishes each result on the
 * default EventBus as the matching nested HelpAndFeedbackEvent type. Both calls are asynchronous
 * and use one service built in the constructor. Callers receive the data only by subscribing to
 * those event types.
 */
package cn.teldenix.go.presenter;

import cn.teldenix.go.event.HelpAndFeedbackEvent;
import cn.teldenix.go.model.GoCallback;
import cn.teldenix.go.model.HelpAndFeedbackModel;
import cn.teldenix.go.model.ServiceGenerator;
import cn.teldenix.go.model.entitiy.FAQ;
import cn.teldenix.go.model.entitiy.Feedback;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Response;

public class HelpAndFeedbackPresenter implements IHelpAndFeedbackPresenter {
    private HelpAndFeedbackModel helpAndFeedbackModel;

    public HelpAndFeedbackPresenter() {
        helpAndFeedbackModel = ServiceGenerator.createService(HelpAndFeedbackModel.class);
    }

    @Override
    public void getMyFeedback() {
        Call<List<Feedback>> call = helpAndFeedbackModel.getMyFeedback();
        call.enqueue(new GoCallback<List<Feedback>>() {
            @Override
            public void onSuccess(Response<List<Feedback>> response) {
                HelpAndFeedbackEvent.MyFeedback event = new HelpAndFeedbackEvent.MyFeedback();
                // The body list is passed on exactly as received, with no filtering.
                event.setMyFeedback(response.body());
                EventBus.getDefault().post(event);
            }
        });
    }

    @Override
    public void getFAQ() {
        Call<List<FAQ>> call = helpAndFeedbackModel.getFAQ();
        call.enqueue(new GoCallback<List<FAQ>>() {
            @Override
            public void onSuccess(Response<List<FAQ>> response) {
                HelpAndFeedbackEvent.FAQFetched event = new HelpAndFeedbackEvent.FAQFetched();
                // The FAQ list keeps the order the server returned it in.
                event.setFaqList(response.body());
                EventBus.getDefault().post(event);
            }
        });
    }
}
