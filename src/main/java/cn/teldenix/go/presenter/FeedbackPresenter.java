/*
 * Submits help feedback: the text plus up to three uploaded image ids, sent to the FeedbackModel
 * service. On success it posts HelpAndFeedbackEvent.AddFeedback on the default EventBus.
 */
package cn.teldenix.go.presenter;

import cn.teldenix.go.event.HelpAndFeedbackEvent;
import cn.teldenix.go.model.FeedbackModel;
import cn.teldenix.go.model.GoCallback;
import cn.teldenix.go.model.ServiceGenerator;
import cn.teldenix.go.model.entitiy.Feedback;

import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Response;

public class FeedbackPresenter implements IFeedbackPresenter {
    private FeedbackModel feedbackModel;

    public FeedbackPresenter() {
        this.feedbackModel = ServiceGenerator.createService(FeedbackModel.class);
    }

    /**
     * 提交反馈
     *
     * @param content
     * @param imageList
     */
    @Override
    public void addFeedback(String content, List<Map<String, String>> imageList) {
        Feedback feedback = new Feedback(content);
        // A null or empty list sends text-only feedback with no image ids set.
        if (imageList != null && imageList.size() > 0) {
            // Each list entry's "id" string fills one image slot in order. For example,
            // [{"id":"12"},{"id":"34"}] gives img1 = 12 and img2 = 34.
            switch (imageList.size()) {
                case 1:
                    // Long.parseLong throws NumberFormatException if an entry has no numeric "id",
                    // before any request is made.
                    feedback.setImg1(Long.parseLong(imageList.get(0).get("id")));
                    break;
                case 2:
                    feedback.setImg1(Long.parseLong(imageList.get(0).get("id")));
                    feedback.setImg2(Long.parseLong(imageList.get(1).get("id")));
                    break;
                case 3:
                    feedback.setImg1(Long.parseLong(imageList.get(0).get("id")));
                    feedback.setImg2(Long.parseLong(imageList.get(1).get("id")));
                    feedback.setImg3(Long.parseLong(imageList.get(2).get("id")));
                    break;
            }

        }
        Call<Void> call = feedbackModel.submitFeedback(feedback);
        call.enqueue(new GoCallback<Void>() {
            @Override
            public void onSuccess(Response<Void> response) {
                // The event carries no data. Subscribers only learn that the submission succeeded.
                HelpAndFeedbackEvent.AddFeedback event = new HelpAndFeedbackEvent.AddFeedback();
                EventBus.getDefault().post(event);
            }
        });
    }
}
