package cn.teldenix.go.viewmodel;

import cn.teldenix.go.model.CommonModel;
import cn.teldenix.go.model.ObservableServiceGenerator;

import java.io.File;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Verification codes and file uploads. Every call runs its request on the io scheduler and
 * delivers on the Android main thread.
 */
public class CommonViewModel {

    private CommonModel commonModel;

    public CommonViewModel() {
        commonModel = ObservableServiceGenerator.createService(CommonModel.class);
    }

    /**
     * Asks the server to send a verification code to the mobile number.
     */
    public Observable<Void> sendVerificationCode(String mobile) {
        return commonModel.sendVerificationCode(mobile)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Uploads the files at the given paths as parts "file1", "file2", ... in list order (images,
     * or a video's cover then the video). Emits one map per file, in the same order, each with the
     * file "id" the server gave it.
     */
    public Observable<List<Map<String, String>>> uploadImage(List<String> filePathList) {
        List<MultipartBody.Part> parts = new ArrayList<>(filePathList.size());
        for (int i = 0; i < filePathList.size(); i++) {
            File file = new File(filePathList.get(i));
            // The type follows the file name, e.g. image/jpeg for .jpg or video/mp4 for .mp4.
            String contentType = URLConnection.guessContentTypeFromName(file.getName());
            if (contentType == null) {
                contentType = "application/octet-stream";
            }
            RequestBody requestBody = RequestBody.create(MediaType.parse(contentType), file);
            parts.add(MultipartBody.Part.createFormData("file" + (i + 1), file.getName(), requestBody));
        }
        return commonModel.uploadImage(parts)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
