/*
 * Turns a list of local image files into one multipart request through a Retrofit service. The
 * answer reaches the screen as an EventBus event rather than through a callback, so the caller
 * must be a registered subscriber to receive it.
 */
package cn.teldenix.go.presenter;

import cn.teldenix.go.event.CommonEvent;
import cn.teldenix.go.model.GoCallback;
import cn.teldenix.go.model.ServiceGenerator;
import cn.teldenix.go.model.UtilModel;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Response;

/**
 * Uploads images for screens that attach pictures; the result is posted as CommonEvent.ImageUpload.
 * A failed upload posts nothing.
 */
public class UtilPresenter {
    private UtilModel utilModel;

    public UtilPresenter() {
        // Built once per presenter, and every upload from this presenter reuses it.
        this.utilModel = ServiceGenerator.createService(UtilModel.class);
    }

    /**
     * Sends the files as parts "file1", "file2", ... in list order, each labelled image/png.
     */
    public void uploadCommentImage(List<File> fileList) {
        // The capacity equals the file count. An empty list still sends a request, with no parts.
        List<MultipartBody.Part> parts = new ArrayList<>(fileList.size());
        for (int i = 0; i < fileList.size(); i++) {
            File file = fileList.get(i);
            RequestBody requestBody = RequestBody.create(MediaType.parse("image/png"), file);
            // Part names count from 1: the first file goes as "file1" and the third as "file3".
            // file.getName() becomes the part's filename.
            parts.add(MultipartBody.Part.createFormData("file" + (i + 1), file.getName(), requestBody));
        }
        Call<List<Map<String, String>>> call = utilModel.uploadCommentImage(parts);
        // Asynchronous: the method returns before the upload finishes.
        call.enqueue(new GoCallback<List<Map<String, String>>>() {
            @Override
            public void onSuccess(Response<List<Map<String, String>>> response) {
                CommonEvent.ImageUpload event = new CommonEvent.ImageUpload();
                // The server's list of string maps is passed on as it came, without being read
                // here.
                event.setImageList(response.body());
                EventBus.getDefault().post(event);
            }
        });
    }
}
