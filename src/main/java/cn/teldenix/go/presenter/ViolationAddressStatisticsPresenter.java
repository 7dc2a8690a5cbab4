/*
 * Loads violation statistics and comments for one place, identified by cjjg plus an optional wfdd.
 * Statistics and comment-post success go straight to the view passed to the constructor. The new
 * comment and each comment page travel as EventBus events instead. A screen using this presenter
 * therefore needs both the view interface and an event subscription.
 */
package cn.teldenix.go.presenter;

import cn.teldenix.go.event.AddViolationAddressCommentEvent;
import cn.teldenix.go.event.ViolationAddressCommentEvent;
import cn.teldenix.go.model.GoCallback;
import cn.teldenix.go.model.ServiceGenerator;
import cn.teldenix.go.model.ViolationModel;
import cn.teldenix.go.model.entitiy.ViolationAddressComment;
import cn.teldenix.go.model.entitiy.ViolationAddressStatistics;
import cn.teldenix.go.utils.Util;
import cn.teldenix.go.view.service.IViolationAddressStatisticsView;

import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Response;

public class ViolationAddressStatisticsPresenter implements IViolationAddressStatisticsPresenter {
  private ViolationModel violationModel;
  /**
   * Held for the presenter's whole lifetime and called from network callbacks; the presenter never
   * releases it.
   */
  private IViolationAddressStatisticsView violationAddressStatisticsView;

  public ViolationAddressStatisticsPresenter(
      IViolationAddressStatisticsView violationAddressStatisticsView) {
    this.violationAddressStatisticsView = violationAddressStatisticsView;
    violationModel = ServiceGenerator.createService(ViolationModel.class);
  }

  @Override public void getViolationAddressStatistics(String cjjg, String wfdd) {
    Map<String, String> requestMap = new HashMap<>();
    requestMap.put("cjjg", cjjg);
    // A null wfdd is left out of the map rather than sent as a null value.
    if (wfdd != null) {
      requestMap.put("wfdd", wfdd);
    }
    Call<List<ViolationAddressStatistics>> call = violationModel.getViolationAddressStatistics(requestMap);
    call.enqueue(new GoCallback<List<ViolationAddressStatistics>>() {
      @Override public void onSuccess(Response<List<ViolationAddressStatistics>> response) {
        violationAddressStatisticsView.onGetViolationAddressStatisticsSuccess(response.body());
      }
    });
  }

  @Override public void addComment(final String comment, String cjjg, String wfdd) {
    Map<String, String> requestMap = new HashMap<>();
    requestMap.put("comment", comment);
    requestMap.put("cjjg", cjjg);
    if (wfdd != null) {
      requestMap.put("wfdd", wfdd);
    }
    Call<Void> call = violationModel.addCommentForViolationAddress(requestMap);
    call.enqueue(new GoCallback<Void>() {
      @Override public void onSuccess(Response<Void> response) {
        // The view is told first. A local comment copy is then built so the list can show it
        // without reloading. It takes the current user's avatar and nickname, and uses the device
        // clock in epoch milliseconds as publishDate, so it can differ from the server's stored
        // record.
        violationAddressStatisticsView.onAddCommentSuccess();
        AddViolationAddressCommentEvent event = new AddViolationAddressCommentEvent();

        ViolationAddressComment c = new ViolationAddressComment();
        c.setComment(comment);
        c.setAvatar(Util.getCurrentUser().getAvatar());
        c.setNick(Util.getCurrentUser().getNickname());
        c.setPublishDate(String.valueOf(new Date().getTime()));

        event.setComment(c);

        EventBus.getDefault().post(event);
      }
    });
  }

  @Override public void getComments(String cjjg, String wfdd, final int page) {
    // Unlike the other two methods, wfdd is passed through as given, null included. The page is
    // copied into the event so the subscriber knows which page the list belongs to.
    Call<List<ViolationAddressComment>> call = violationModel.getCommentList(cjjg, wfdd, page);
    call.enqueue(new GoCallback<List<ViolationAddressComment>>() {
      @Override public void onSuccess(Response<List<ViolationAddressComment>> response) {
        List<ViolationAddressComment> commentList = response.body();

        ViolationAddressCommentEvent event = new ViolationAddressCommentEvent();
        event.setCommentList(commentList);
        event.setPage(page);

        EventBus.getDefault().post(event);
      }
    });
  }
}
