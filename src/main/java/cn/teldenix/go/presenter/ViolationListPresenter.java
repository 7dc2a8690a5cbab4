/*
 * Fetches paged traffic-violation lists for a plate pair and posts each page as a
 * ViolationListEvent. Both public list methods go through one private builder and differ only in
 * the "clbj" filter. Payment info is requested separately, and its result is only logged.
 */
package cn.teldenix.go.presenter;

import cn.teldenix.go.event.ViolationListEvent;
import cn.teldenix.go.model.GoCallback;
import cn.teldenix.go.model.ServiceGenerator;
import cn.teldenix.go.model.ViolationModel;
import cn.teldenix.go.model.entitiy.Violation;
import cn.teldenix.go.utils.Util;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Response;

public class ViolationListPresenter implements IViolationListPresenter {
  private ViolationModel violationModel;

  public ViolationListPresenter() {
    violationModel = ServiceGenerator.createService(ViolationModel.class);
  }

  @Override public void getViolationList(String hphm, String hpzl, int page) {
    getViolationList(hphm, hpzl, null, page);
  }

  @Override
  public void getHandledButNotPaiedViolationList(String hphm, String hpzl, int page) {
    // "1" adds the clbj filter; the plain variant passes null, so the key is left out of the
    // request entirely.
    getViolationList(hphm, hpzl, "1", page);
  }

  private void getViolationList(String hphm, String hpzl, String clbj, final int page) {
    Map<String, String> requestMap = new HashMap<>();
    requestMap.put("hphm", hphm);
    requestMap.put("hpzl", hpzl);
    // The page is sent as a string and copied unchanged into the event's currentPage, so
    // subscribers can match a result to its request; page 2 yields currentPage 2.
    requestMap.put("page", String.valueOf(page));
    if(clbj != null) {
      requestMap.put("clbj", clbj);
    }
    Call<List<Violation>> call = violationModel.getViolationList(requestMap);
    call.enqueue(new GoCallback<List<Violation>>() {
      @Override public void onSuccess(Response<List<Violation>> response) {
        List<Violation> violationList = response.body();

        ViolationListEvent event = new ViolationListEvent();
        event.setViolationList(violationList);
        event.setCurrentPage(page);

        EventBus.getDefault().post(event);
      }
    });
  }

  @Override public void getViolationPaymentInfo(String jszh, String xh) {
    Map<String, String> requestMap = new HashMap<>();
    requestMap.put("jszh", jszh);
    requestMap.put("xh", xh);
    Call<Map<String, String>> call = violationModel.getViolationPaymentInfo(requestMap);
    call.enqueue(new GoCallback<Map<String, String>>() {
      @Override public void onSuccess(Response<Map<String, String>> response) {
        Map<String, String> map = response.body();
        // The payment link under "jklink" is only logged; nothing is posted or returned to the
        // caller.
        Util.log("缴款链接:", map.get("jklink"));
      }
    });
  }
}
