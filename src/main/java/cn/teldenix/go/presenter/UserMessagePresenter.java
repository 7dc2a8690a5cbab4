/*
 * Registers this device's push channel id with the server, always tagged with channel type
 * "android"; the request is fire-and-forget.
 */
package cn.teldenix.go.presenter;

import cn.teldenix.go.model.GoCallback;
import cn.teldenix.go.model.ServiceGenerator;
import cn.teldenix.go.model.UserMessageModel;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Response;

public class UserMessagePresenter implements IUserMessagePresenter{
    private UserMessageModel userMessageModel;

    public UserMessagePresenter() {
        userMessageModel = ServiceGenerator.createService(UserMessageModel.class);
    }

    @Override
    public void bindChannelId(String channelId) {
        Map<String, String> requestMap = new HashMap<>();
        requestMap.put("channelType", "android");
        requestMap.put("channelId", channelId);
        Call<Void> call = userMessageModel.bindChannelId(requestMap);
        call.enqueue(new GoCallback<Void>() {
            // Success is ignored: no event is posted, so callers get no signal that the binding
            // went through.
            @Override public void onSuccess(Response<Void> voidResponse) {}
        });
    }

}
