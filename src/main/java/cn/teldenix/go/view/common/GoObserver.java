/*
 * Base Rx observer for network calls. Each value hides the loading HUD and goes to the subclass's
 * onSuccess. A failure hides the HUD, shows a toast chosen by the error kind, then calls the
 * no-argument onError hook. An HTTP 403 also posts a LoginTokenInvalidEvent on the default
 * EventBus.
 */
package cn.teldenix.go.view.common;

import android.util.Log;
import android.widget.Toast;

import cn.teldenix.go.GoApplication;
import cn.teldenix.go.event.LoginTokenInvalidEvent;
import cn.teldenix.go.utils.Util;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Response;
import retrofit2.adapter.rxjava.HttpException;

import rx.Observer;

abstract public class GoObserver<T> implements Observer<T> {
    @Override
    public void onCompleted() {
    }

    @Override
    public void onError(Throwable e) {

        Util.dismissHUD();

        if (e != null && e instanceof HttpException) {
            HttpException httpException = (HttpException) e;
            // 403 is treated as an expired login rather than a general server error.
            if (httpException.code() == 403) {//403禁止请求
                EventBus.getDefault().post(new LoginTokenInvalidEvent());
                Toast.makeText(GoApplication.getAppContext(), "登录已过期，请重新登录", Toast.LENGTH_SHORT).show();
            } else {
                Response response = httpException.response();
                if (response != null) {
                    // The server may send its own URL-encoded message in the lujing_error header;
                    // it is decoded as UTF-8 and shown instead of the generic text.
                    String headerError = response.headers().get("lujing_error");
                    String content = "服务器出错了，请稍后重试";
                    try {
                        if (headerError != null) {
                            content = URLDecoder.decode(headerError, "UTF-8");
                        } else {
                            content = "服务器出错了，请稍后重试";
                        }
                    } catch (UnsupportedEncodingException e1) {

                    }
                    Toast.makeText(GoApplication.getAppContext(), content, Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(GoApplication.getContext(), "请求出错，请稍后再试", Toast.LENGTH_SHORT).show();
                }
            }
        } else {
            Toast.makeText(GoApplication.getContext(), "请求出错，请稍后再试", Toast.LENGTH_SHORT).show();
        }
        // Reached on every failure path, after the toast.
        onError();
    }

    //如果http请求成功，但是后台处理出现异常，再往上抛Exception
    @Override
    public void onNext(T t) {
        try {
            Util.dismissHUD();
            onSuccess(t);
        } catch (Exception e) {
            Log.e("error in success", "message:", e);
            // Logged, then rethrown so the failure is not swallowed here.
            throw e;
        }

    }

    /**
     * Called for each emitted value, after the HUD is dismissed.
     */
    abstract public void onSuccess(T t);

    /**
     * Empty by default; subclasses override it to react to a failure.
     */
    public void onError() {

    }
}
