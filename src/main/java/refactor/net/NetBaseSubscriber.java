package refactor.net;

import android.util.Log;

import cn.teldenix.go.event.LoginTokenInvalidEvent;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

import org.greenrobot.eventbus.EventBus;

import retrofit2.HttpException;

import rx.Subscriber;

/**
 * Turns a request's result into onSuccess and its failure into onFail with a message to show:
 * 403 posts LoginTokenInvalidEvent, other HTTP errors give the server's URL-encoded
 * "lujing_error" header, anything else a generic text.
 */
public class NetBaseSubscriber<T> extends Subscriber<T> {
    private static final String TAG = "NetBaseSubscriber";

    public void onSuccess(T response) {
    }

    public void onFail(String message) {
        Log.e(TAG, message);
    }

    @Override
    public void onNext(T t) {
        onSuccess(t);
    }

    @Override
    public void onError(Throwable e) {
        String message = "请求出错，请稍后再试";
        if (e instanceof HttpException) {
            HttpException httpException = (HttpException) e;
            if (httpException.code() == 403) {
                EventBus.getDefault().post(new LoginTokenInvalidEvent());
                message = "登录已过期，请重新登录";
            } else {
                message = "服务器出错了，请稍后重试";
                String headerError = httpException.response() == null ? null
                        : httpException.response().headers().get("lujing_error");
                if (headerError != null) {
                    try {
                        message = URLDecoder.decode(headerError, "UTF-8");
                    } catch (UnsupportedEncodingException ignored) {
                    }
                }
            }
        }
        onFail(message);
    }

    @Override
    public void onCompleted() {
    }
}
