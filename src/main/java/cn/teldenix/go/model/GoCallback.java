/*
 * A Retrofit callback base that turns each HTTP outcome into user feedback before handing off to
 * subclasses. Both onResponse and onFailure call Util.dismissHUD first. A 200 goes to the abstract
 * onSuccess, and a 403 posts a LoginTokenInvalidEvent on the default EventBus and shows a toast.
 * Any other code, or a network failure, shows a toast and then calls the optional onError hook.
 */
package cn.teldenix.go.model;

import android.widget.Toast;

import cn.teldenix.go.GoApplication;
import cn.teldenix.go.event.LoginTokenInvalidEvent;
import cn.teldenix.go.utils.Util;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public abstract class GoCallback<T> implements Callback<T> {

    public abstract void onSuccess(Response<T> response);

    public void onError() {
    }

    @Override
    public void onResponse(Call<T> call, Response<T> response) {
        Util.dismissHUD();
        // Only exactly 200 counts as success, so a 201 or 204 falls into the error branch; a 403
        // never reaches onError.
        if (response.code() == 200) {
            onSuccess(response);
        } else if (response.code() == 403) {
            EventBus.getDefault().post(new LoginTokenInvalidEvent());
            String result = "登录已过期，请重新登录";
            Toast.makeText(GoApplication.getAppContext(), result, Toast.LENGTH_SHORT).show();
        } else {
            // The server's error text arrives URL-encoded in this header; if the header is absent
            // or cannot be decoded, the default message stays.
            String error = response.headers().get("lujing_error");
            String result = "服务器出错了，请稍后重试";
            try {
                if (error != null) {
                    result = URLDecoder.decode(error, "UTF-8");
                } else {
                    result = "服务器出错了，请稍后重试";
                }
            } catch (UnsupportedEncodingException e) {

            }
            Toast.makeText(GoApplication.getAppContext(), result, Toast.LENGTH_SHORT).show();
            onError();
        }
    }

    @Override
    public void onFailure(Call<T> call, Throwable t) {
        Util.dismissHUD();
        Toast.makeText(GoApplication.getAppContext(), "请求出错，请稍后再试！", Toast.LENGTH_SHORT).show();
        onError();
    }
}
