package com.baidu.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import cn.teldenix.go.MainActivity;
import cn.teldenix.go.event.BaiduBindEvent;
import cn.teldenix.go.event.JumpToMyMessageEvent;
import cn.teldenix.go.event.NeedRefreshMyMessageEvent;
import cn.teldenix.go.utils.Util;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Receives what the Baidu push service broadcasts to the app: the result of binding (its channel
 * id goes to MainActivity as a BaiduBindEvent, which reports it to the server), a pass-through
 * message (the unread messages are fetched again) and a tap on a notification (the message list
 * opens: through the running MainActivity, else by starting it with the goToMyMessage extra).
 */
public class MyPushMessageReceiver extends BroadcastReceiver {
    private static final String TAG = "MyPushMessageReceiver";

    public static final String ACTION_MESSAGE = "com.baidu.android.pushservice.action.MESSAGE";
    public static final String ACTION_RECEIVE = "com.baidu.android.pushservice.action.RECEIVE";
    public static final String ACTION_NOTIFICATION_CLICK = "com.baidu.android.pushservice.action.notification.CLICK";
    /** ACTION_RECEIVE: the call answered ("method_bind"), its error code (0 = success) and its JSON answer. */
    public static final String EXTRA_METHOD = "method";
    public static final String EXTRA_ERROR_CODE = "error_msg";
    public static final String EXTRA_CONTENT = "content";
    public static final String METHOD_BIND = "method_bind";

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        if (ACTION_RECEIVE.equals(action)) {
            if (METHOD_BIND.equals(intent.getStringExtra(EXTRA_METHOD)) && intent.getIntExtra(EXTRA_ERROR_CODE, 0) == 0) {
                onBind(intent.getByteArrayExtra(EXTRA_CONTENT));
            }
        } else if (ACTION_MESSAGE.equals(action)) {
            EventBus.getDefault().post(new NeedRefreshMyMessageEvent());
        } else if (ACTION_NOTIFICATION_CLICK.equals(action)) {
            onNotificationClicked(context);
        }
    }

    /**
     * The bind answer is {"response_params":{"appid":..,"channel_id":..,"user_id":..}}.
     */
    private void onBind(byte[] content) {
        if (content == null) {
            return;
        }
        try {
            JSONObject params = new JSONObject(new String(content)).getJSONObject("response_params");
            BaiduBindEvent event = new BaiduBindEvent();
            event.setChannelId(params.getString("channel_id"));
            EventBus.getDefault().post(event);
        } catch (JSONException e) {
            Util.log(TAG, "bad bind answer: " + e);
        }
    }

    private void onNotificationClicked(Context context) {
        if (EventBus.getDefault().hasSubscriberForEvent(JumpToMyMessageEvent.class)) {
            EventBus.getDefault().post(new JumpToMyMessageEvent());
            return;
        }
        Intent intent = new Intent(context, MainActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // The message list needs a signed-in user.
        intent.putExtra("goToMyMessage", Util.getCurrentUser() != null);
        context.startActivity(intent);
    }
}
