/*
 * Wraps the dealer endpoints for comments, comment images and nearby dealers. Each method builds a
 * Retrofit call on the AuthorizedDealerModel service and enqueues it. On success it posts an
 * anonymous AuthorizedDealerEvent subtype whose getter hands back the response body. Each callback
 * overrides only onSuccess, so a failed request posts none of these events, and any other failure
 * handling is GoCallback's own. Results reach screens only through the default EventBus.
 */
package cn.teldenix.go.presenter;

import cn.teldenix.go.event.AuthorizedDealerEvent;
import cn.teldenix.go.model.AuthorizedDealerModel;
import cn.teldenix.go.model.GoCallback;
import cn.teldenix.go.model.ServiceGenerator;
import cn.teldenix.go.model.dto.ActivityAndFoutsDTO;
import cn.teldenix.go.model.entitiy.AuthorizedDealerComment;
import cn.teldenix.go.model.entitiy.Vehicle;

import com.amap.api.location.AMapLocation;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Response;

public class AuthorizedDealerPresenter implements IAuthorizedDealerPresenter {
    private AuthorizedDealerModel authorizedDealerModel;

    public AuthorizedDealerPresenter() {
        this.authorizedDealerModel = ServiceGenerator.createService(AuthorizedDealerModel.class);
    }

    @Override
    public void getCommentForAuthorizedDealer(String authorizedDealerId, String commentId) {
        // Both ids go straight into the service call, unchanged.
        Call<AuthorizedDealerComment> call = authorizedDealerModel.getAuthorizedDealerComment(authorizedDealerId, commentId);
        call.enqueue(new GoCallback<AuthorizedDealerComment>() {
            @Override
            public void onSuccess(final Response<AuthorizedDealerComment> response) {
                EventBus.getDefault().post(new AuthorizedDealerEvent.Comments() {
                    @Override
                    public AuthorizedDealerComment getCommentList() {
                        // Unlike the other callbacks here, the body is read when the subscriber
                        // calls the getter, not when the event is posted.
                        return response.body();
                    }
                });
            }
        });
    }

    @Override
    public void addComment(Map requestMap) {
        // The caller's raw map is sent as is, and the server's reply map is passed back unchanged
        // through AddComment.
        Call<Map> call = authorizedDealerModel.addComment(requestMap);
        call.enqueue(new GoCallback<Map>() {
            @Override
            public void onSuccess(final Response<Map> response) {
                EventBus.getDefault().post(new AuthorizedDealerEvent.AddComment() {
                    @Override
                    public Map getComment() {
                        return response.body();
                    }
                });
            }
        });
    }

    @Override
    public void uploadCommentImage(List<File> fileList) {
        // Each file becomes one multipart part, numbered from 1. For example, two files give the
        // parts "file1" and "file2", each keeping its own file name.
        List<MultipartBody.Part> parts = new ArrayList<>(fileList.size());
        for (int i = 0; i < fileList.size(); i++) {
            File file = fileList.get(i);
            // Every file is labelled image/png, whatever its real format.
            RequestBody requestBody = RequestBody.create(MediaType.parse("image/png"), file);
            MultipartBody.Part part = MultipartBody.Part.createFormData("file" + (i + 1), file.getName(), requestBody);
            parts.add(part);
        }
        Call<List<Map<String, String>>> call = authorizedDealerModel.uploadCommentImage(parts);
        call.enqueue(new GoCallback<List<Map<String, String>>>() {
            @Override
            public void onSuccess(final Response<List<Map<String, String>>> response) {
                // The body is read once, here. It is a list of maps describing the stored images,
                // the same List<Map<String, String>> shape that FeedbackPresenter.addFeedback
                // reads "id" from.
                final List<Map<String, String>> imageList = response.body();
                EventBus.getDefault().post(new AuthorizedDealerEvent.AddCommentImage() {
                    @Override
                    public List<Map<String, String>> getImageList() {
                        return imageList;
                    }
                });
            }
        });
    }

    @Override
    public void getNearByFours(Vehicle vehicle, AMapLocation location) {
        Map<String, String> requestMap = new HashMap<>();
        requestMap.put("hphm", vehicle.getHphm());
        requestMap.put("hpzl", vehicle.getHpzl());
        // Coordinates go out as decimal strings from String.valueOf. For example, a latitude of
        // 31.23 becomes "31.23".
        requestMap.put("lat", String.valueOf(location.getLatitude()));
        requestMap.put("lng", String.valueOf(location.getLongitude()));
        Call<List<ActivityAndFoutsDTO>> call = authorizedDealerModel.getNearByFours(requestMap);
        call.enqueue(new GoCallback<List<ActivityAndFoutsDTO>>() {
            @Override
            public void onSuccess(Response<List<ActivityAndFoutsDTO>> response) {
                final List<ActivityAndFoutsDTO> dto = response.body();
                EventBus.getDefault().post(new AuthorizedDealerEvent.NearByFours() {
                    @Override
                    public List<ActivityAndFoutsDTO> getNearByFours() {
                        return dto;
                    }
                });
            }
        });
    }
}
