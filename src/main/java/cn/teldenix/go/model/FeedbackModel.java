/*
 * Declares one POST that submits a Feedback object as the body; the Call reports only success or
 * failure.
 */
package cn.teldenix.go.model;

import cn.teldenix.go.model.entitiy.Feedback;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

public interface FeedbackModel {

    @POST("user/feedback")
    Call<Void> submitFeedback(@Body Feedback feedback);

}
