/*
 * Implements the device API as a process-wide singleton over the shared TachographClient, which
 * holds listener registrations, the session token and the heartbeat. Each request registers an
 * AmbaListenerImpl for the reply ids it expects and then sends. The reply is posted to the main
 * thread, resolved into a BusinessSignalling, passed through a session, command, option or event
 * adapter to the caller's listener, and the listener then removes itself. A successful
 * START_SESSION reply during connect stores the token and starts the heartbeat. readMediaInfo
 * separately fetches the first 64 bytes behind a thumbnail URL on a background task and parses the
 * time and position from them.
 */
package com.hikvision.tachograph.communication;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.Parcel;
import android.os.Parcelable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.Size;
import android.support.annotation.WorkerThread;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.hikvision.kit.util.DevelopmentHelper;
import com.hikvision.kit.util.HikLog;
import com.hikvision.tachograph.api.CommandListener;
import com.hikvision.tachograph.api.ConnectListener;
import com.hikvision.tachograph.api.EventListener;
import com.hikvision.tachograph.api.OnDisconnectedListener;
import com.hikvision.tachograph.api.OptionListener;
import com.hikvision.tachograph.api.PhotoReadCallback;
import com.hikvision.tachograph.api.SignallingListener;
import com.hikvision.tachograph.api.TachographApi;
import com.hikvision.tachograph.device.LatLng;
import com.hikvision.tachograph.device.Option;
import com.hikvision.tachograph.device.OptionType;
import com.hikvision.tachograph.device.PhotoInfo;
import com.hikvision.tachograph.signalling.AbsOptionBO;
import com.hikvision.tachograph.signalling.BusinessSignalling;
import com.hikvision.tachograph.signalling.Command;
import com.hikvision.tachograph.signalling.CommandBO;
import com.hikvision.tachograph.signalling.CommandDTO;
import com.hikvision.tachograph.signalling.NotificationEventBO;
import com.hikvision.tachograph.signalling.OptionGetterDTO;
import com.hikvision.tachograph.signalling.OptionSetterDTO;
import com.hikvision.tachograph.signalling.SessionBO;
import com.hikvision.tachograph.signalling.Signalling;
import com.hikvision.tachograph.signalling.TokenProvider;
import com.hikvision.tachograph.signalling.TransferSignalling;
import com.hikvision.tachograph.util.StringUtils;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;

/**
 * 与仪表建立连接，发送控制指令(拍照，录像等)
 *
 */
public final class Communicator implements TachographApi, TokenProvider, Parcelable {

    /**
     * Registry key for the heartbeat listener; startHeartBeat and stopHeartBeat must use the same
     * key so that the removal matches the registration.
     */
    private static final String KEY_HEART_BEAT = "heartBeat";
    public static final String TAG = Communicator.class.getSimpleName();
    /**
     * Shared client singleton; every registration, request, token and heartbeat call goes through
     * it, so this class keeps no connection state in its own fields.
     */
    @NonNull
    private final TachographClient mTachographClient = TachographClient.getInstance();

    /**
     * Parceling carries no data: writeToParcel writes nothing and createFromParcel reads nothing
     * and returns the singleton of the receiving process.
     */
    public static final Creator<Communicator> CREATOR = new Creator<Communicator>() {
        @Override
        public Communicator createFromParcel(Parcel in) {
            return Communicator.getInstance();
        }

        @Override
        public Communicator[] newArray(int size) {
            return new Communicator[size];
        }
    };

    private Communicator() {
        // Sets the shared client's token to 0 when the singleton is created; SessionListener later
        // stores the token from the START_SESSION reply.
        mTachographClient.setTokenNumber(0);
    }

    @SuppressWarnings("all")
    protected Communicator(Parcel in) {
    }

    @Override
    public boolean isConnected() {
        // Both conditions must hold, so a client that is still enabled but whose heartbeat has
        // lapsed reports false even before disconnect is called.
        return mTachographClient.isClientEnable() && mTachographClient.isHeartBeatAlive();
    }

    @Override
    public void connect(@NonNull Context context, @Nullable final ConnectListener listener) {
        // Reply chain for the session: AmbaListenerImpl resolves the message,
        // CommandSignallingListener unwraps the COMMAND signalling, and SessionListener stores the
        // token, starts the heartbeat and reports to the caller.
        AmbaListenerImpl ambaListener = new AmbaListenerImpl(
                new CommandSignallingListener(new SessionListener(listener, this))) {
            @Override
            void handleMessage(@NonNull Message message) {
                super.handleMessage(message);
                // Both subscribed ids reach this override after super.handleMessage has run the
                // normal resolution path; only -9 additionally reports a ConnectionException here.
                switch (message.what) {
                    // 客户端初始化失败
                    case -9:
                        if (listener != null) {
                            String message2 = "Connect fail.";
                            listener.onConnectException(new ConnectionException(message2));
                        }
                        break;
                    default:
                        break;
                }
            }
        };
        // Subscribes to the START_SESSION reply id and to -9; the listener is registered before
        // initClient so that a message raised during initialisation already finds it.
        List<Integer> subcribeList = new ArrayList<>();
        subcribeList.add(AmbaApi.AMBA_START_SESSION.getId());
        subcribeList.add(-9);
        mTachographClient.registerAmbaListener(ambaListener.toString(), subcribeList, ambaListener);
        mTachographClient.initClient(context);
    }

    @Override
    public void disconnect() {
        stopHeartBeat();
        mTachographClient.endClient();
    }

    @Override
    public void send(@NonNull TransferSignalling transferObject, @Nullable SignallingListener listener) {
        AmbaListenerImpl ambaListener = new AmbaListenerImpl(listener);
        List<Integer> subscribeList = new ArrayList<>();
        try {
            // The reply id to wait for is read from the outgoing JSON's msg_id field (bytes
            // decoded with the platform default charset); if the payload is not valid JSON, the
            // listener waits on INVALID_API, id 0.
            subscribeList.add(JSON.parseObject(new String(transferObject.transfer())).getIntValue("msg_id"));
        } catch (JSONException e) {
            subscribeList.add(AmbaApi.INVALID_API.getId());
        }

        // Registration comes before sendRequest so that a fast reply is not missed; the key is the
        // listener's identity-based toString(), which the listener later uses to remove itself.
        mTachographClient.registerAmbaListener(ambaListener.toString(), subscribeList, ambaListener);
        mTachographClient.sendRequest(transferObject);
    }

    @Override
    public void command(@NonNull Command command, @Nullable CommandListener listener) {
        // Channel 1 is the default for the short overloads of command, setOption and getOption.
        command(command, 1, listener);
    }

    @Override
    public void setOption(@NonNull Option option, @Nullable OptionListener listener) {
        setOption(option, 1, listener);
    }

    @Override
    public void getOption(@NonNull OptionType type, @Nullable OptionListener listener) {
        getOption(type, 1, listener);
    }

    @Override
    public <T extends Service & EventListener> void bindEventService(@NonNull T service) {
        List<Integer> subscribeList = new ArrayList<>(1);
        subscribeList.add(AmbaApi.AMBA_NOTIFICATION.getId());
        // Keyed by the service's class name rather than by the listener, so unBindEventService
        // removes it with any instance of the same class.
        mTachographClient.registerAmbaListener(service.getClass().getName(), subscribeList, new AmbaListenerImpl(new EventSignallingListener(service)));
    }

    @Override
    public <T extends Service & EventListener> void unBindEventService(@NonNull T service) {
        mTachographClient.removeAmbaListener(service.getClass().getName());
    }

    @Override
    @NonNull
    public BroadcastReceiver newOnDisconnectedReceiver(@Nullable OnDisconnectedListener listener) {
        // Each call builds a new receiver.
        return new OnDisconnectedReceiver(listener);
    }

    @Override
    @NonNull
    public IntentFilter onDisconnectedIntentFilter() {
        return OnDisconnectedReceiver.intentFilter();
    }

    @Override
    public void readMediaInfo(@NonNull String thumbnailUrl, @Nullable final PhotoReadCallback callback) {
        // The task returns either the parsed PhotoInfo or the caught exception, so a failure
        // travels as a value from the background thread to onPostExecute on the main thread.
        AsyncTask<String, Void, Object> asyncTask = new AsyncTask<String, Void, Object>() {
            @Override
            protected Object doInBackground(String... urls) {
                Object object;
                try {
                    String photoUrl = urls[0];
                    PhotoInfo info = accessPhotoInfo(photoUrl);
                    object = info;
                } catch (Exception e) {
                    object = e;
                }
                return object;
            }

            @Override
            protected void onPostExecute(@Nullable Object obj) {
                super.onPostExecute(obj);
                // Any result that is neither a PhotoInfo nor an Exception, including null, becomes
                // an "Unknown result." exception; the callback is optional and is skipped when
                // null.
                if (obj instanceof PhotoInfo) {
                    PhotoInfo info = (PhotoInfo) obj;
                    if (callback != null) {
                        callback.onRead(info);
                    }
                } else {
                    Exception exception;
                    if (obj instanceof Exception) {
                        exception = (Exception) obj;
                    } else {
                        exception = new Exception("Unknown result.");
                    }
                    if (callback != null) {
                        callback.onException(exception);
                    }
                }
            }
        };
        // AsyncTask.execute must be called on the main thread and by default runs tasks on a
        // serial executor, so several reads run one after another.
        asyncTask.execute(thumbnailUrl);
    }

    @Override
    public int getToken() {
        // Serves TokenProvider from the shared client, which receives the session token in
        // SessionListener.
        return mTachographClient.getToken();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }

    public void command(@NonNull Command command, int channel, @Nullable CommandListener listener) {
        // Wraps the command in a CommandDTO for the given channel; CommandSignallingListener
        // unwraps the reply and ignores any signalling other than COMMAND.
        CommandDTO commandDTO = new CommandDTO(command);
        commandDTO.setChannel(channel);
        send(commandDTO, new CommandSignallingListener(listener));
    }

    /**
     * 获取配置
     */
    public void getOption(@NonNull OptionType type, int channel, @Nullable OptionListener listener) {
        // Both option requests reply through OptionSignallingListener, which tells GET from SET by
        // the signalling of the reply.
        OptionGetterDTO getterDTO = new OptionGetterDTO(type);
        getterDTO.setChannel(channel);
        send(getterDTO, new OptionSignallingListener(listener));
    }

    /**
     * 设置配置
     */
    public void setOption(@NonNull Option option, int channel, @Nullable OptionListener listener) {
        OptionSetterDTO setterDTO = new OptionSetterDTO(option);
        setterDTO.setChannel(channel);
        send(setterDTO, new OptionSignallingListener(listener));
    }

    /**
     * Subscribes the heartbeat listener to every AmbaApi id, although it acts only on id 1;
     * SessionListener calls this after a successful START_SESSION.
     */
    void startHeartBeat() {
        List<Integer> subscribeList = new ArrayList<>();
        for (AmbaApi api : AmbaApi.values()) {
            subscribeList.add(api.getId());
        }
        mTachographClient.registerAmbaListener(KEY_HEART_BEAT, subscribeList, mHeartBeatListener);
        mTachographClient.startHeartBeat();
    }

    /**
     * Undoes startHeartBeat with the same registry key; disconnect calls it before ending the
     * client.
     */
    void stopHeartBeat() {
        mTachographClient.removeAmbaListener(KEY_HEART_BEAT);
        mTachographClient.stopHeartBeat();
    }

    public static Communicator getInstance() {
        // Holder is initialised on the first call, and JVM class initialisation creates INSTANCE
        // once even when several threads make that first call together.
        return Holder.INSTANCE;
    }

    /**
     * Handles only START_SESSION replies; any other command is reported through
     * DevelopmentHelper.warning and otherwise ignored.
     */
    private static final class SessionListener implements CommandListener {

        private static final String TAG = SessionListener.class.getSimpleName();
        @Nullable
        private final ConnectListener mConnectListener;
        @NonNull
        private final Communicator mCommunicator;

        public SessionListener(@Nullable ConnectListener listener, @NonNull Communicator communicator) {
            this.mConnectListener = listener;
            this.mCommunicator = communicator;
        }

        @Override
        public void onResponse(@NonNull Command command, @NonNull CommandBO commandBO) {
            switch (command) {
                case START_SESSION: {
                    // On success the reply is cast to SessionBO; the token is stored and the
                    // heartbeat started before onConnected, so the caller is notified with both
                    // already in place.
                    if (commandBO.isSuccess()) {
                        SessionBO sessionBO = (SessionBO) commandBO;
                        TachographClient.getInstance().setTokenNumber(sessionBO.getToken());
                        mCommunicator.startHeartBeat();
                        if (mConnectListener != null) {
                            mConnectListener.onConnected(sessionBO);
                        }
                    } else {
                        // A failed START_SESSION reply reaches the caller as a plain Exception,
                        // while the -9 path in connect uses ConnectionException.
                        if (mConnectListener != null) {
                            String message = "Connect fail.";
                            mConnectListener.onConnectException(new Exception(message));
                        }
                    }
                    break;
                }
                default:
                    DevelopmentHelper.warning(new UnsupportedOperationException("Listen to command of " + Command.START_SESSION + " only."));
                    break;
            }
        }

        @Override
        public void onException(@NonNull CommunicationException e) {
        }
    }

    /**
     * Adapts signalling replies to CommandListener: COMMAND replies are cast to CommandBO and
     * delivered with their command, and other signalling types are dropped without notice.
     */
    private static final class CommandSignallingListener implements SignallingListener {

        @Nullable
        private final CommandListener mListener;

        public CommandSignallingListener(@Nullable CommandListener listener) {
            this.mListener = listener;
        }

        @Override
        public void onException(@NonNull CommunicationException e) {
            if (mListener != null) {
                mListener.onException(e);
            }
        }

        @Override
        public void onResponse(@NonNull Signalling signalling, @NonNull BusinessSignalling businessObject) {
            switch (signalling) {
                case COMMAND:
                    if (mListener != null) {
                        CommandBO commandBO = (CommandBO) businessObject;
                        mListener.onResponse(commandBO.getCommand(), commandBO);
                    }
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Adapts GET_OPTION and SET_OPTION replies to OptionListener, reporting success with the
     * reply's option type or failure with the reply object.
     */
    private static final class OptionSignallingListener implements SignallingListener {

        @Nullable
        private final OptionListener mListener;

        public OptionSignallingListener(OptionListener listener) {
            this.mListener = listener;
        }

        @NonNull
        private OptionListener.Operation resolveOperation(@NonNull Signalling signalling) {
            OptionListener.Operation operation;
            switch (signalling) {
                case GET_OPTION:
                    operation = OptionListener.Operation.GET_OPTION;
                    break;
                case SET_OPTION:
                    operation = OptionListener.Operation.SET_OPTION;
                    break;
                default: {
                    throw new UnsupportedOperationException();
                }
            }
            return operation;
        }

        @Override
        public void onException(@NonNull CommunicationException e) {
            if (mListener != null) {
                mListener.onException(e);
            }
        }

        @Override
        public void onResponse(@NonNull Signalling signalling, @NonNull BusinessSignalling businessObject) {
            switch (signalling) {
                case GET_OPTION:
                case SET_OPTION:
                    if (mListener != null) {
                        OptionListener.Operation operation = resolveOperation(signalling);
                        // Only a successful reply is cast to AbsOptionBO; a failed one is passed
                        // uncast to onOperateFail.
                        if (businessObject.isSuccess()) {
                            AbsOptionBO optionBO = (AbsOptionBO) businessObject;
                            mListener.onOperateSucceed(operation, optionBO.getType(), optionBO);
                        } else {
                            mListener.onOperateFail(operation, businessObject);
                        }
                    }
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Adapts EVENT replies to EventListener with the event and its NotificationEventBO; any other
     * signalling only triggers a development warning.
     */
    private static final class EventSignallingListener implements SignallingListener {

        @Nullable
        private final EventListener mListener;

        public EventSignallingListener(@Nullable EventListener mListener) {
            this.mListener = mListener;
        }

        @Override
        public void onException(@NonNull CommunicationException e) {
            if (mListener != null) {
                mListener.onException(e);
            }
        }

        @Override
        public void onResponse(@NonNull Signalling signalling, @NonNull BusinessSignalling businessObject) {
            switch (signalling) {
                case EVENT:
                    if (mListener != null) {
                        NotificationEventBO eventBO = (NotificationEventBO) businessObject;
                        mListener.onEventReceived(eventBO.getEvent(), eventBO);
                    }
                    break;
                default:
                    DevelopmentHelper.warning(new UnsupportedOperationException(
                            "Listen to signalling of " + Signalling.EVENT + " only."));
                    break;
            }
        }
    }

    /**
     * One-shot bridge from the client callback to a SignallingListener: receiverMessage posts each
     * message to a main-looper Handler, where handleMessage resolves the payload, notifies the
     * listener and unregisters itself by its toString() key.
     */
    private static class AmbaListenerImpl implements AmbaListener {

        public static final String TAG = AmbaListenerImpl.class.getSimpleName();

        @NonNull
        private final Handler mHandler;
        @Nullable
        private final SignallingListener mListener;

        public AmbaListenerImpl(@Nullable SignallingListener listener) {
            // Bound to the main looper, so every listener callback runs on the main thread
            // whatever thread delivered the message.
            mHandler = new Handler(Looper.getMainLooper()) {
                @Override
                public void handleMessage(Message msg) {
                    super.handleMessage(msg);
                    AmbaListenerImpl.this.handleMessage(msg);
                }
            };
            this.mListener = listener;
        }

        void handleMessage(@NonNull Message message) {
            // Without a listener, the message is discarded and the registration is removed.
            if (mListener == null) {
                setListenerClosed(true);
            } else {
                int id = message.what;
                String content = (String) message.obj;
                // Id to AmbaApi to Signalling: for example, message id 769 maps to
                // AMBA_TAKE_PHOTO, and Signalling.valueBy then picks the signalling type that
                // resolves its content; an id not in AmbaApi gives a null api.
                AmbaApi api = AmbaApi.valueBy(id);
                Signalling signalling = Signalling.valueBy(api);
                if (signalling == null) {
                    DevelopmentHelper.warning(new NullPointerException("Can not find the signalling by ambapi."));
                    setListenerClosed(true);
                } else {
                    if ("amba_send_failed".equals(content)) {
                        mListener.onException(new CommunicationException("Send fail."));
                    }
                    // The reply text is turned back into bytes with the platform default charset
                    // before resolve parses it.
                    BusinessSignalling businessSignalling = signalling.resolve(content.getBytes());
                    mListener.onResponse(signalling, businessSignalling);
                    // Removal after the first delivered message makes each registration one-shot.
                    setListenerClosed(true);
                }
            }
        }

        private void setListenerClosed(boolean close) {
            if (close) {
                // Uses the same key that connect and send register with, namely this listener's
                // toString().
                TachographClient.getInstance().removeAmbaListener(this.toString());
            }
        }

        @Override
        public final void receiverMessage(int msgID, String msg) {
            HikLog.d(TAG, "receive message: id is " + msgID + ", and data is " + msg);
            Message message = Message.obtain();
            message.what = msgID;
            message.obj = msg;
            mHandler.sendMessage(message);
        }
    }

    @NonNull
    private final AmbaListener mHeartBeatListener = new AmbaListener() {
        @Override
        public void receiverMessage(int msgID, String msg) {
            switch (msgID) {
                // 心跳回复
                case 1:
                    // Any id 1 message other than the send-failure marker counts as a heartbeat
                    // answer and clears the client's beat time.
                    if (!"amba_send_failed".equals(msg)) {
                        HikLog.d(TAG, "Clear heart beat.");
                        mTachographClient.clearBeatTime();
                    }
                    break;
                default:
                    break;
            }
        }
    };

    @WorkerThread
    private static PhotoInfo accessPhotoInfo(@NonNull String url) throws Exception {
        URL url1 = new URL(url);
        HttpURLConnection connection = (HttpURLConnection) url1.openConnection();
        try {
            connection.setConnectTimeout(10000);
            connection.setReadTimeout(6000);
            connection.setDoInput(true);
            byte[] data = readData(connection);
            checkData(data);
            PhotoInfo photoInfo = photoInfoOfData(data);
            return photoInfo;
        } finally {
            connection.disconnect();
        }
    }

    /**
     * 第一帧数据64字节
     */
    @NonNull
    @Size(64)
    private static byte[] readData(@NonNull HttpURLConnection connection) throws Exception {
        // Any status other than 200 fails before the body is read; getResponseCode sends the
        // request if it has not been sent yet.
        if (HttpURLConnection.HTTP_OK != connection.getResponseCode()) {
            throw new Exception("Http response code is " + connection.getResponseCode());
        }
        InputStream is = connection.getInputStream();
        byte[] buffer = new byte[64];
        // Reads until 64 bytes are filled or the stream ends; bytes not filled stay zero. Only
        // zero bytes read in total is rejected.
        int total = 0;
        int count;
        while (total < buffer.length && (count = is.read(buffer, total, buffer.length - total)) > 0) {
            total += count;
        }
        if (total <= 0) {
            throw new IllegalArgumentException("Input stream of connection is end.");
        }
        return buffer;
    }

    @Nullable
    private static PhotoInfo photoInfoOfData(@NonNull @Size(64) byte[] data) {
        LatLng latLng = null;
        try {
            latLng = latLngOfData(data);
        } catch (IllegalArgumentException e) {
            HikLog.e(TAG, "Resolve latLng fail.", e);
        }
        long timeMillis = timeMillisOfData(data);
        return PhotoInfo.valueOf(timeMillis, latLng);
    }

    @NonNull
    private static LatLng latLngOfData(@NonNull @Size(64) byte[] data) {
        byte[] longitudeBytes = new byte[]{data[14], data[15], data[16], data[17]};
        String longitudeHex = StringUtils.bytes2HexString(longitudeBytes);
        //经度正方向
        double longitudeDegree = Integer.valueOf(longitudeHex, 16) / 360000D;
        byte[] latitudeBytes = new byte[]{data[18], data[19], data[20], data[21]};
        String latitudeHex = StringUtils.bytes2HexString(latitudeBytes);
        //纬度正方向
        double latitudeDegree = Integer.valueOf(latitudeHex, 16) / 360000D;
        //东西经:ASCII码-W/E表示
        byte[] longitudeTypeBytes = new byte[]{data[22]};
        String longitudeTypeHex = StringUtils.bytes2HexString(longitudeTypeBytes);
        // Byte 22 must be the letter W or E: W negates the longitude, E keeps it and anything else
        // throws; byte 23 is checked the same way with S and N for the latitude.
        char longitudeType = (char) Integer.parseInt(longitudeTypeHex, 16);
        if ('W' == longitudeType) {
            longitudeDegree = -longitudeDegree;
        } else if ('E' != longitudeType) {
            throw new IllegalArgumentException("Unknown longitude type :" + longitudeType);
        }
        //南北纬:ASCII码-S/N 表示
        byte[] latitudeTypeBytes = new byte[]{data[23]};
        String latitudeTypeHex = StringUtils.bytes2HexString(latitudeTypeBytes);
        char latitudeType = (char) Integer.parseInt(latitudeTypeHex, 16);
        if ('S' == latitudeType) {
            latitudeDegree = -latitudeDegree;
        } else if ('N' != latitudeType) {
            throw new IllegalArgumentException("Unknown latitude type :" + latitudeType);
        }
        // LatLng is built with longitude first, then latitude.
        LatLng latLng = new LatLng(longitudeDegree, latitudeDegree);
        return latLng;
    }

    /**
     * 获取媒体文件中的时间
     *
     * @param data 媒体信息buffer, 长度64
     */
    static long timeMillisOfData(@NonNull @Size(64) byte[] data) {
        // Bytes 26 to 33 are read as one big-endian long, which is ByteBuffer's default order; for
        // example, bytes 00 00 00 00 00 00 01 00 give 256.
        byte[] timeMillisBytes = new byte[]{data[26], data[27], data[28], data[29], data[30], data[31], data[32], data[33]};
        long timeMillis = ByteBuffer.wrap(timeMillisBytes).getLong();
        return timeMillis;
    }

    private static void checkData(@NonNull @Size(64) byte[] buffer) {
        // Bytes 3 and 2 are joined in that reversed order and must parse as 0xE2FF; otherwise the
        // buffer is rejected before any field is parsed.
        byte[] startByte = new byte[]{buffer[3], buffer[2]};
        Integer integer = Integer.valueOf(StringUtils.bytes2HexString(startByte), 16);
        if (integer != 0xE2FF) {
            throw new IllegalArgumentException("Start code of data is not correct!");
        }
    }

    /**
     * 获取媒体文件时长
     *
     * @param data 媒体信息buffer, 长度64
     */
    private static int resolveDurationMillis(@NonNull @Size(64) byte[] data) {
        // Bytes 10 to 13 are turned into hex and parsed base 16 as an int; a hex value of 80000000
        // or more throws NumberFormatException.
        byte[] timeByte = new byte[]{data[10], data[11], data[12], data[13]};
        String timeHex = StringUtils.bytes2HexString(timeByte);
        int time = Integer.parseInt(timeHex, 16);
        HikLog.d(TAG, "Video time is " + time);
        return time;
    }

    /**
     * The nested class defers creating the singleton until getInstance first touches Holder.
     */
    private static final class Holder {
        static final Communicator INSTANCE = new Communicator();
    }

}
