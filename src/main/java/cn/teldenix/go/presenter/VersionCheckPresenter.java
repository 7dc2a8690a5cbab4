/*
 * Fetches the Android app version settings and posts them as an AppVersionEvent. The reply map
 * must hold "content" as JSON array text, while "ver", "url" and "minVer" are copied across as
 * plain strings.
 */
package cn.teldenix.go.presenter;

import cn.teldenix.go.event.AppVersionEvent;
import cn.teldenix.go.model.AppVersionModel;
import cn.teldenix.go.model.GoCallback;
import cn.teldenix.go.model.ServiceGenerator;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONException;

import retrofit2.Call;
import retrofit2.Response;

public class VersionCheckPresenter implements IVersionCheckPresenter {
    private AppVersionModel appVersionModel;

    public VersionCheckPresenter(){
        appVersionModel = ServiceGenerator.createService(AppVersionModel.class);
    }

    @Override
    public void getAppVersionConfiguration() {
        Call<Map<String, String>> call = appVersionModel.getAppVersionConfiguration("android");
        call.enqueue(new GoCallback<Map<String, String>>() {
            @Override public void onSuccess(Response<Map<String, String>> response) {
                Map<String, String> responseMap = response.body();

                String latestAppVersion = responseMap.get("ver");
                String updateContent = responseMap.get("content");
                String apkUrl = responseMap.get("url");
                String minVer=responseMap.get("minVer");
                // Without content nothing is posted, even when a version is present.
                if (updateContent == null) {
                    return;
                }
                try {
                    // For example, content of ["Faster startup","Bug fixes"] yields a two-item
                    // list in that order; each element is cast to String.
                    JSONArray updateContentArr = new JSONArray(updateContent);
                    List<String> arr = new ArrayList<>();
                    for(int i = 0; i< updateContentArr.length(); i++){
                        arr.add((String)updateContentArr.get(i));
                    }

                    // A missing version discards the parsed list and posts nothing. Url and minVer
                    // are not checked, so a posted event may carry null for either.
                    if (latestAppVersion != null) {
                        AppVersionEvent event = new AppVersionEvent();
                        event.setLatestAppVersion(latestAppVersion);
                        event.setUpdateContentList(arr);
                        event.setApkUrl(apkUrl);
                        event.setMinVer(minVer);
                        EventBus.getDefault().post(event);
                    }
                } catch (JSONException e) {
                    // A malformed content string is only printed, and no event is posted.
                    e.printStackTrace();
                }
            }
        });
    }
}
