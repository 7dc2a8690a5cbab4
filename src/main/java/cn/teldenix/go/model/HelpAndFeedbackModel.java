/*
 * Two GETs with no parameters: the hot FAQ list and the feedback list from user/myFeebacks, each
 * returned as a list through a Call.
 */
package cn.teldenix.go.model;

import cn.teldenix.go.model.entitiy.FAQ;
import cn.teldenix.go.model.entitiy.Feedback;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.GET;

public interface HelpAndFeedbackModel {

    @GET("user/hotQuestions")
    Call<List<FAQ>> getFAQ();

    @GET("user/myFeebacks")
    Call<List<Feedback>> getMyFeedback();

}
