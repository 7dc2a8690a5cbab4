/*
 * An Android bound service that keeps one Socket.IO connection open and moves messages between it,
 * the local LitePal database and the EventBus. onCreate opens the socket and registers for events.
 * Each request carries the device id in a header, plus the login token when one exists, and a
 * LoginEvent forces a reconnect so the new token is sent. Incoming "go" messages are routed by
 * their "event" field to save posts, bump like counts, replace tags or store history. Outgoing
 * methods wrap their payloads in a GoMsg, emit them on "go", and clients reach the service through
 * SocketBinder.
 */
package cn.teldenix.go.service;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;
import android.util.Log;

import cn.teldenix.go.event.LoginEvent;
import cn.teldenix.go.event.LuBoCommentSuccessEvent;
import cn.teldenix.go.event.SocketConnectedEvent;
import cn.teldenix.go.event.SocketEvent;
import cn.teldenix.go.model.entitiy.Coordinate;
import cn.teldenix.go.model.entitiy.DeviceStatus;
import cn.teldenix.go.model.entitiy.GoMsg;
import cn.teldenix.go.model.entitiy.LuBo;
import cn.teldenix.go.model.entitiy.LuBoCommentResponseSocketMessage;
import cn.teldenix.go.model.entitiy.LuBoHistoryRequest;
import cn.teldenix.go.model.entitiy.LuBoSocketMessage;
import cn.teldenix.go.model.entitiy.ServiceMessage;
import cn.teldenix.go.model.entitiy.SocketMessageBase;
import cn.teldenix.go.model.entitiy.Tag;
import cn.teldenix.go.model.entitiy.User;
import cn.teldenix.go.model.entitiy.VideoType;
import cn.teldenix.go.utils.Util;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import io.socket.client.Ack;
import io.socket.client.IO;
import io.socket.client.Socket;
import io.socket.emitter.Emitter;
import io.socket.engineio.client.Transport;

import java.lang.reflect.Type;
import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.litepal.crud.DataSupport;

import refactor.net.NetManager;

public class SocketService extends Service {
    private static final String TAG = "SocketService";

    /**
     * Returned from onBind; its getService gives bound clients this service instance.
     */
    private SocketBinder binder = new SocketBinder();

    /**
     * Created in establishSocketConnection; it stays null if the server URL cannot be parsed.
     */
    private Socket socket;

    @Override
    public void onCreate() {
        establishSocketConnection();
        // Registering lets onLogin receive LoginEvent.
        EventBus.getDefault().register(this);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        if (socket != null) {
            socket.disconnect();
            // off() removes every listener that establishSocketConnection attached.
            socket.off();
        }
    }

    /**
     * Disconnecting and then connecting forces a new handshake, so the header listener runs again
     * and sends the current token.
     */
    public void reConnect() {
        Util.log(TAG, "reconnect called");
        socket.disconnect();
        socket.connect();
    }

    private void establishSocketConnection() {
        try {
            IO.Options options=new IO.Options();
            // Sets the path on the server at which the Socket.IO endpoint is reached.
            options.path = "/go";
            socket = IO.socket(NetManager.hostUrl("https://socket.example:9443"), options);
            // The manager emits "transport" whenever it creates a transport, so the header
            // listener is attached to every transport the connection uses.
            socket.io().on("transport", new Emitter.Listener() {
                @Override
                public void call(Object... args) {
                    Transport transport = (Transport)args[0];  // "Transport#EVENT_REQUEST_HEADERS 可以获得设置信息"
                    transport.on(Transport.EVENT_REQUEST_HEADERS, new Emitter.Listener() {
                        @Override
                        public void call(Object... args) {
                            final String androidId = Util.getAndroidId();
                            Map<String, List<String>> headers = (Map<String, List<String>>)args[0];
                            // The "io" header always carries the Android id; the "token" header is
                            // added only when a token exists.
                            headers.put("io", Arrays.asList(androidId));
                            Log.d(TAG, "token present:"+(Util.getToken()!=null));
                            if(Util.getToken()!=null) {
                                headers.put("token", Arrays.asList(Util.getToken()));
                            } else {
                                Util.log(TAG, "token is null");
                            }
                        }
                    });
                }
            });

            socket.on(Socket.EVENT_CONNECT, new Emitter.Listener() {
                @Override
                public void call(Object... args) {
                    // Posted on every successful connect, including each reconnect.
                    EventBus.getDefault().post(new SocketConnectedEvent());
                }
            });

            socket.on(Socket.EVENT_CONNECT_ERROR,  new Emitter.Listener() {
                @Override
                public void call(Object... args) {
                    Util.log(TAG, "connection error:"+args[0]);
                }
            });

            socket.on(Socket.EVENT_CONNECT_TIMEOUT, new Emitter.Listener() {
                @Override
                public void call(Object... args) {
                    Util.log(TAG, "connection timeout:"+args[0]);
                }
            });

            socket.on("go", new Emitter.Listener() {
                @Override
                public void call(Object... args) {
                    // Only JSONObject payloads are passed on; anything else is dropped. The
                    // handling, database writes included, runs on the socket client's thread
                    // rather than the main thread.
                    if(args[0] != null && args[0] instanceof JSONObject) {
                        JSONObject msg = (JSONObject)args[0];
                        Util.log(TAG, msg.toString());
                        onMessageReceived(msg);
                    }
                }
            });

            socket.on(Socket.EVENT_DISCONNECT, new Emitter.Listener() {
                @Override
                public void call(Object... args) {
                    Util.log(TAG, "disconnected");
                }
            });

            // connect() returns at once; the connect, error and timeout listeners report the
            // outcome later.
            socket.connect();
        } catch (URISyntaxException e1) {
            Util.log(TAG, e1.getMessage());
        }
    }

    @Subscribe
    public void onLogin(LoginEvent event) {
        // A new login means a new token, which reaches the server only through a fresh handshake.
        reConnect();
    }

    /**
     * Reads the "data" string, converts it to a ServiceMessage and saves it; a missing field is
     * only logged.
     */
    private void onServiceMessageReceived(JSONObject serviceMessage)  {
        try {
            String event = serviceMessage.getString("event");
            final String serviceMsgData = serviceMessage.getString("data");
            ServiceMessage msg = Util.convertJSONToObject(serviceMsgData, ServiceMessage.class);
            Util.log(TAG, "xxx" + msg.getActionParams());
            msg.save();
        } catch (JSONException e) {
            Util.log(TAG, "解析服务数据出错");
        }
    }

    public void sendGPSLocation(GoMsg gpsInfo) {
        // GPS data is sent only while connected; otherwise it is dropped with a log line, and the
        // ack does nothing.
        boolean isSocketConnected = socket.connected();
        if (isSocketConnected) {
            Util.log(TAG, "send gps location");
            JSONObject gpsObj = gpsInfo.getJSONObject();
            socket.emit("go", gpsObj, new Ack() {
                @Override
                public void call(Object... args) {}
            });
        } else {
            Util.log(TAG, "socket is not connected, so not to send gps location");
        }
    }

    /**
     * Tells the server whether this device is ready to receive messages; it does nothing when
     * there is no connected socket.
     */
    public void readyForReceiveMessage(final boolean ready) {
        if(socket != null && socket.connected()) {
            DeviceStatus deviceStatus = new DeviceStatus();
            deviceStatus.setReady(ready);
            String statusJSON = deviceStatus.toJSON();
            GoMsg goMsg = new GoMsg("deviceReady", statusJSON);
            socket.emit("go", goMsg.getJSONObject(), new Ack() {
                @Override
                public void call(Object... args) {
                    if(ready) {
                        Util.log(TAG, "ready for receive message success");
                    } else {
                        Util.log(TAG, "stop message success");
                    }
                }
            });
        }
    }

    /**
     * Sends the given volume string as a "deviceVolume" message, only when connected.
     */
    public void setVideoType(final String type) {
        if(socket != null && socket.connected()) {
            VideoType videoType = new VideoType();
            videoType.setVolume(type);
            String videoJSON = videoType.toJSON();
            GoMsg goMsg = new GoMsg("deviceVolume", videoJSON);
            Util.log(TAG, "set volume" + goMsg.getJSONObject().toString());
            socket.emit("go", goMsg.getJSONObject(), new Ack() {
                @Override
                public void call(Object... args) {
                    Util.log(TAG, "set volume success" + type);
                }
            });
        }
    }

    /**
     * Acknowledges received comments with {"read":true}. onMessageReceived calls this after
     * counting each batch of "luboComment" messages.
     */
    public void sendCommentRead() {
        if(socket != null && socket.connected()) {
            Map<String, Boolean> map = new HashMap<>();
            map.put("read", true);
            String commentRead = new Gson().toJson(map);
            GoMsg goMsg = new GoMsg("luboCommentRead", commentRead);
            Util.log(TAG, "set volume" + goMsg.getJSONObject().toString());
            socket.emit("go", goMsg.getJSONObject(), new Ack() {
                @Override
                public void call(Object... args) {
                    Util.log(TAG, "send CommentRead success");
                }
            });
        }
    }

    /**
     * Requests the history of one post; "luboHistory" events that arrive are stored by
     * onMessageReceived.
     */
    public void getLuBoHistory(final String luboId) {
        LuBoHistoryRequest luBoHistoryRequest = new LuBoHistoryRequest();
        luBoHistoryRequest.setLuboId(luboId);
        String luBoHistoryRequestJSON = luBoHistoryRequest.toJSON();
        GoMsg goMsg = new GoMsg("luboHistory", luBoHistoryRequestJSON);
        Util.log(TAG, "set volume" + goMsg.getJSONObject().toString());
        socket.emit("go", goMsg.getJSONObject(), new Ack() {
            @Override
            public void call(Object... args) {
                Util.log(TAG, "get lubo history success:" + luboId);
            }
        });
    }

    public class SocketBinder extends Binder {
        public SocketService getService() {
            return SocketService.this;
        }
    }

    /**
     * Stores the user's own post as returned in the "lubo" ack. Nickname, avatar and user id come
     * from the current user, and publishTime is parsed as a long. Nothing is saved when no user is
     * logged in.
     */
    private void saveMyselfLuBo(LuBoSocketMessage.LuBo myselfLuBo) {
        User user = Util.getCurrentUser();
        if(user != null) {
            LuBo luBo = new LuBo();
            luBo.setLuBoId(myselfLuBo.getLuBoId());
            luBo.setLuboType(myselfLuBo.getLuboType());
            luBo.setPicId(myselfLuBo.getPicId());
            luBo.setPublisher(myselfLuBo.getPublisher());
            luBo.setPublishTime(Long.parseLong(myselfLuBo.getPublishTime()));
            luBo.setTag(myselfLuBo.getTag());
            luBo.setVoiceId(myselfLuBo.getVoiceId());
            // 添加user的name 和 头像
            if(user!=null) {
                luBo.setNickname(user.getNickname());
                luBo.setAvatar(user.getAvatar());
                luBo.setUserId(user.getUserId());
            }

            List<Coordinate> coordinateList = myselfLuBo.getPointList();
            // The points are saved before the LuBo so the association is stored along with it.
            DataSupport.saveAll(coordinateList);
            luBo.setPointList(coordinateList);
            luBo.setAddress(myselfLuBo.getAddress());
            luBo.setVoiceLength(myselfLuBo.getVoiceLength());

            luBo.save();
        }
    }
    private void saveLuBoMessageToLocalDB(LuBoSocketMessage message) {
        User user = Util.getCurrentUser();
        // Skips everything when no user is logged in, and skips posts whose luboType is 0.
        // publishTime and publisher are optional. userId is the current user's, not the
        // publisher's.
        if (user != null && message.getLubo().getLuboType() != 0) {
            LuBo luBo = new LuBo();
            luBo.setLuBoId(message.getLubo().getLuBoId());
            luBo.setLuboType(message.getLubo().getLuboType());
            luBo.setPicId(message.getLubo().getPicId());
            luBo.setPublisher(message.getLubo().getPublisher());
            if (message.getLubo().getPublishTime() != null) {
                luBo.setPublishTime(Long.parseLong(message.getLubo().getPublishTime()));
            }
            luBo.setTag(message.getLubo().getTag());
            luBo.setVoiceId(message.getLubo().getVoiceId());

            // 添加user的name 和 头像
            if (message.getPublisher() != null) {
                luBo.setNickname(message.getPublisher().getNickname());
                luBo.setAvatar(message.getPublisher().getAvatar());
            }

            List<Coordinate> coordinateList = message.getLubo().getPointList();
            DataSupport.saveAll(coordinateList);
            luBo.setPointList(coordinateList);
            luBo.setAddress(message.getLubo().getAddress());
            luBo.setVoiceLength(message.getLubo().getVoiceLength());

            luBo.setUserId(user.getUserId());
            luBo.save();
        }
    }

    /**
     * If "event" or "data" is missing, event stays null and no branch matches, so the message is
     * ignored.
     */
    public void onMessageReceived(JSONObject message) {
        String event = null;
        String data = null;
        try {
            event = message.getString("event");
            data = message.getString("data");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        if("lubo".equals(event)) {
            LuBoSocketMessage luBo = new Gson().fromJson(data, LuBoSocketMessage.class);
            // Saves to the database before posting the event, so subscribers that read the
            // database find the new row.
            saveLuBoMessageToLocalDB(luBo);

            SocketEvent.LuboMessageEvent luboMessageEvent = new SocketEvent.LuboMessageEvent();
            luboMessageEvent.setMessage(luBo);
            EventBus.getDefault().post(luboMessageEvent);
        }
        else if("luboComment".equals(event)) {
            // TypeToken keeps the generic element type, so Gson builds
            // LuBoCommentResponseSocketMessage objects rather than maps.
            Type listType = new TypeToken<ArrayList<LuBoCommentResponseSocketMessage>>(){}.getType();
            List<LuBoCommentResponseSocketMessage> commentList = new Gson().fromJson(data, listType);
            // Each comment adds one to its post's count, so three likes for the same post raise
            // likeNum by 3.
            for(LuBoCommentResponseSocketMessage item : commentList) {
                updateLikeOrUnlikeCount(item.getLuboComment().getLuboId(), item.getLuboComment().getType());
            }
            sendCommentRead();
            EventBus.getDefault().post(new SocketEvent.CommentMessageEvent());
        }
        else if("systemSetting".equals(event)) {
            JSONObject jsonObject;
            try {
                jsonObject = new JSONObject(data);
                JSONArray tagObject = jsonObject.getJSONArray("tags");
                Gson gson = new Gson();
                Type listType = new TypeToken<ArrayList<Tag>>(){}.getType();
                List<Tag> tagList = gson.fromJson(tagObject.toString(), listType);

                // Stored tags are cleared first. Tags with an empty or missing name, or with
                // visible other than 1, are then skipped.
                Util.cleanTag();
                for(Tag item : tagList) {
                    if(item.getName()== null || "".equals(item.getName())) {
                        continue;
                    }
                    // 只保存 visible=1 的 tag
                    if(item.getVisible()==1) {
                        // Looks the tag up by tagId so a tag sent again updates its row instead of
                        // adding a duplicate.
                        Tag localTag = DataSupport.where("tagId = ?", String.valueOf(item.getTagId())).findFirst(Tag.class);
                        if(localTag==null) {
                            item.save();
                        } else {
                            item.updateAll("tagId = ?", String.valueOf(item.getTagId()));
                        }
                    }
                }
            } catch (JSONException e1) {
                e1.printStackTrace();
            }
        }
        else if("luboHistory".equals(event)) {
            Type listType = new TypeToken<ArrayList<LuBoSocketMessage>>(){}.getType();
            List<LuBoSocketMessage> luBoList = new Gson().fromJson(data, listType);
            // A null list saves nothing, but HistoryMessageEvent is still posted.
            if(luBoList != null) {
                for(LuBoSocketMessage item : luBoList) {
                    saveLuBoMessageToLocalDB(item);
                }
            }
            EventBus.getDefault().post(new SocketEvent.HistoryMessageEvent());
        }
    }

    /**
     * Reads the current count and writes count+1 through a fresh LuBo with updateAll on luBoId, so
     * only the field that was set is changed; for example, likeNum 4 becomes 5. An unknown post
     * id, or a type other than like or dislike, changes nothing.
     */
    private void updateLikeOrUnlikeCount(long luBoId, String luBoType) {

        String luBoIdStr = String.valueOf(luBoId);
        LuBo luBo = DataSupport.where("luBoId = ?", luBoIdStr).findFirst(LuBo.class);
        if(luBo != null) {
            if("like".equals(luBoType)) {
                long likeNum = luBo.getLikeNum();
                LuBo newLuBo = new LuBo();
                newLuBo.setLikeNum(1+likeNum);
                newLuBo.updateAll("luBoId = ?", luBoIdStr);
            }
            else if("dislike".equals(luBoType)) {
                long disLikeNum = luBo.getDisLikeNum();
                LuBo newLuBo = new LuBo();
                newLuBo.setDisLikeNum(1+disLikeNum);
                newLuBo.updateAll("luBoId = ?", luBoIdStr);
            }
        }
    }

    public void sendSocketMessage(final String eventType, SocketMessageBase socketMessage) {
        boolean isSocketConnected = socket.connected();
        // When connected, the message is emitted and MessageSuccessEvent is posted right away
        // without waiting for the ack; otherwise only MessageFailEvent is posted.
        if (isSocketConnected) {
            String messageStr = socketMessage.toJSON();
            final GoMsg goMsg = new GoMsg(eventType, messageStr);
            JSONObject jsonObject = goMsg.getJSONObject();
            socket.emit("go", jsonObject, new Ack() {
                @Override
                public void call(Object... args) {
                    Util.log("in ack:", String.valueOf("luboComment".equals(eventType)));
                    // For a comment, the ack's "data" carries luboId and type, and the matching
                    // count is bumped just as for incoming comments.
                    if("luboComment".equals(eventType)) {
                        try {
                            if(args != null && args.length > 0) {
                                JSONObject msg = (JSONObject)args[0];
                                Util.log(TAG, msg.toString());
                                JSONObject obj = new JSONObject(msg.getString("data"));
                                long luBoId = obj.getLong("luboId");
                                String luBoType = obj.getString("type");
                                updateLikeOrUnlikeCount(luBoId, luBoType);
                                EventBus.getDefault().post(new LuBoCommentSuccessEvent());
                            }
                        } catch (JSONException e) {
                            Util.log("in ack", e.getMessage());
                        }
                    }
                    else if("lubo".equals(eventType)) {
                        JSONObject message = (JSONObject)args[0];
                        String data = null;
                        try {
                            data = message.getString("data");
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        if(data != null) {
                            Util.log(TAG, "text:"+data);
                            LuBoSocketMessage.LuBo luBo = new Gson().fromJson(data, LuBoSocketMessage.LuBo.class);
                            saveMyselfLuBo(luBo);
                        }
                    }
                }
            });
            EventBus.getDefault().post(new SocketEvent.MessageSuccessEvent(eventType));
        } else {
            EventBus.getDefault().post(new SocketEvent.MessageFailEvent());
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Every bind returns the same SocketBinder.
        return binder;
    }
}
