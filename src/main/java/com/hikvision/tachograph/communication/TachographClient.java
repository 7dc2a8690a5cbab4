package com.hikvision.tachograph.communication;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.NonNull;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.hikvision.kit.lang.LoopRunnable;
import com.hikvision.kit.lang.LoopThread;
import com.hikvision.kit.util.HikLog;
import com.hikvision.tachograph.constant.AmbaConstant;
import com.hikvision.tachograph.signalling.Command;
import com.hikvision.tachograph.signalling.CommandDTO;
import com.hikvision.tachograph.signalling.TransferSignalling;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.URI;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicLong;

import refactor.net.NetManager;

/**
 * The transport to the device: one TCP connection carrying JSON objects back to back (no length
 * prefix, no delimiter). Requests are written on one sender thread; a reader thread splits the
 * stream by brace depth and hands each object, by its msg_id, to the registered AmbaListeners.
 */
public final class TachographClient {

    private static final String TAG = TachographClient.class.getSimpleName();
    /**
     * The device's command port on its own Wi-Fi; the host setting (NetManager.hostUrl) may point
     * it elsewhere.
     */
    public static final String DEVICE_ADDRESS = "tcp://192.168.42.1:7878";
    private static final int CONNECT_TIMEOUT = 5000;
    /**
     * Heartbeat period in ms; the system property lets tests shorten it.
     */
    private static final String HEART_BEAT_PERIOD_SETTING = "go.dashcam.heartbeat";
    private static final long HEART_BEAT_PERIOD = 3000;
    /**
     * Unanswered periods after which the connection counts as lost.
     */
    private static final int HEART_BEAT_LOST_COUNT = 3;
    private static final Charset UTF_8 = Charset.forName("UTF-8");

    private final Map<String, Subscription> mListeners = new ConcurrentHashMap<>();
    private final ExecutorService mSender = Executors.newSingleThreadExecutor(new ThreadFactory() {
        @Override
        public Thread newThread(@NonNull Runnable r) {
            Thread thread = new Thread(r, TAG + "-sender");
            thread.setDaemon(true);
            return thread;
        }
    });
    private final AtomicLong mBeatTime = new AtomicLong();
    private Context mContext;
    private Socket mSocket;
    private OutputStream mOutput;
    private volatile boolean mEnable;
    private volatile int mToken;
    private volatile LoopThread mHeartBeatThread;
    private volatile long mHeartBeatPeriod = HEART_BEAT_PERIOD;

    private TachographClient() {
    }

    public static TachographClient getInstance() {
        return Holder.INSTANCE;
    }

    public void setTokenNumber(int token) {
        mToken = token;
    }

    public int getToken() {
        return mToken;
    }

    public boolean isClientEnable() {
        return mEnable;
    }

    public boolean isHeartBeatAlive() {
        return mHeartBeatThread != null && mBeatTime.get() <= mHeartBeatPeriod * HEART_BEAT_LOST_COUNT;
    }

    /**
     * Listens to the given msg ids under key; a listener registered under the same key is replaced.
     */
    public void registerAmbaListener(@NonNull String key, @NonNull List<Integer> ids, @NonNull AmbaListener listener) {
        mListeners.put(key, new Subscription(ids, listener));
    }

    public void removeAmbaListener(@NonNull String key) {
        mListeners.remove(key);
    }

    /**
     * Connects (unless connected) and starts a session with token 0. A connect failure is reported
     * as AMBA_CONNECT_FAIL under id AMBA_CONNECT_FAILED.
     */
    public void initClient(@NonNull Context context) {
        mContext = context.getApplicationContext();
        mToken = 0;
        final byte[] startSession = new CommandDTO(Command.START_SESSION).transfer();
        mSender.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    if (!mEnable) {
                        open();
                    }
                    write(startSession);
                } catch (IOException e) {
                    HikLog.e(TAG, "Connect fail.", e);
                    dispatch(AmbaConstant.AMBA_CONNECT_FAILED, AmbaConstant.AMBA_CONNECT_FAIL);
                }
            }
        });
    }

    /**
     * Ends the session and closes the connection on the user's request; no disconnect broadcast.
     */
    public void endClient() {
        stopHeartBeat();
        final Socket socket;
        final OutputStream output;
        synchronized (this) {
            socket = mSocket;
            output = mOutput;
            mEnable = false;
            mSocket = null;
            mOutput = null;
        }
        if (socket == null) {
            return;
        }
        final byte[] stopSession = new CommandDTO(Command.STOP_SESSION).transfer();
        mToken = 0;
        mSender.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    output.write(stopSession);
                    output.flush();
                } catch (IOException e) {
                    HikLog.w(TAG, "Stop session fail.", e);
                }
                close(socket);
            }
        });
    }

    /**
     * Writes the request on the sender thread; when it cannot be written, AMBA_SEND_FAIL is
     * delivered under the request's msg_id.
     */
    public void sendRequest(@NonNull TransferSignalling signalling) {
        final byte[] data = signalling.transfer();
        mSender.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    write(data);
                } catch (IOException e) {
                    HikLog.e(TAG, "Send fail.", e);
                    dispatch(msgIdOf(new String(data, UTF_8)), AmbaConstant.AMBA_SEND_FAIL);
                }
            }
        });
    }

    /**
     * Sends a heartbeat every period; each period adds to the beat time, each reply clears it
     * (clearBeatTime). Too many unanswered periods close the connection as lost.
     */
    public void startHeartBeat() {
        stopHeartBeat();
        mHeartBeatPeriod = Long.getLong(HEART_BEAT_PERIOD_SETTING, HEART_BEAT_PERIOD);
        clearBeatTime();
        LoopThread thread = new LoopThread(new HeartBeat(), mHeartBeatPeriod);
        thread.setDaemon(true);
        mHeartBeatThread = thread;
        thread.start();
    }

    /**
     * Joins the heartbeat thread, so it must not be called from that thread.
     */
    public void stopHeartBeat() {
        LoopThread thread = mHeartBeatThread;
        mHeartBeatThread = null;
        if (thread != null) {
            thread.stopLoop();
        }
    }

    public void clearBeatTime() {
        mBeatTime.set(0);
    }

    private void open() throws IOException {
        URI uri = URI.create(NetManager.hostUrl(DEVICE_ADDRESS));
        final Socket socket = new Socket();
        socket.connect(new InetSocketAddress(uri.getHost(), uri.getPort()), CONNECT_TIMEOUT);
        synchronized (this) {
            mSocket = socket;
            mOutput = socket.getOutputStream();
            mEnable = true;
        }
        Thread reader = new Thread(new Runnable() {
            @Override
            public void run() {
                read(socket);
            }
        }, TAG + "-reader");
        reader.setDaemon(true);
        reader.start();
    }

    /**
     * Sender thread only.
     */
    private void write(@NonNull byte[] data) throws IOException {
        OutputStream output;
        synchronized (this) {
            output = mEnable ? mOutput : null;
        }
        if (output == null) {
            throw new IOException("Client is not connected.");
        }
        output.write(data);
        output.flush();
    }

    /**
     * Splits the stream into JSON objects by brace depth (braces inside strings do not count);
     * anything between objects is skipped. UTF-8 multi-byte sequences never contain these ASCII
     * bytes, so the split works on bytes.
     */
    private void read(@NonNull Socket socket) {
        try {
            InputStream input = socket.getInputStream();
            ByteArrayOutputStream object = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int depth = 0;
            boolean inString = false;
            boolean escaped = false;
            int length;
            while ((length = input.read(buffer)) != -1) {
                for (int i = 0; i < length; i++) {
                    byte b = buffer[i];
                    if (depth == 0 && b != '{') {
                        continue;
                    }
                    object.write(b);
                    if (inString) {
                        if (escaped) {
                            escaped = false;
                        } else if (b == '\\') {
                            escaped = true;
                        } else if (b == '"') {
                            inString = false;
                        }
                    } else if (b == '"') {
                        inString = true;
                    } else if (b == '{') {
                        depth++;
                    } else if (b == '}' && --depth == 0) {
                        String text = new String(object.toByteArray(), UTF_8);
                        object.reset();
                        dispatch(msgIdOf(text), text);
                    }
                }
            }
        } catch (IOException e) {
            HikLog.i(TAG, "Read end: " + e.getMessage());
        }
        lost(socket);
    }

    /**
     * The connection of socket is gone without endClient: close it and tell the screens.
     */
    private void lost(@NonNull Socket socket) {
        synchronized (this) {
            if (socket != mSocket || !mEnable) {
                return;
            }
            mEnable = false;
            mSocket = null;
            mOutput = null;
        }
        close(socket);
        HikLog.w(TAG, "Connection lost.");
        final Context context = mContext;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                Intent intent = new Intent(OnDisconnectedReceiver.ACTION_DISCONNECTED);
                intent.setPackage(context.getPackageName());
                context.sendBroadcast(intent);
            }
        });
    }

    private void dispatch(int msgId, String text) {
        HikLog.d(TAG, "Message " + msgId + ": " + text);
        for (Subscription subscription : new ArrayList<>(mListeners.values())) {
            if (subscription.ids.contains(msgId)) {
                subscription.listener.receiverMessage(msgId, text);
            }
        }
    }

    private static int msgIdOf(String text) {
        try {
            return JSON.parseObject(text).getIntValue("msg_id");
        } catch (JSONException e) {
            return 0;
        }
    }

    private static void close(@NonNull Socket socket) {
        try {
            socket.close();
        } catch (IOException e) {
            HikLog.w(TAG, "Close fail.", e);
        }
    }

    private final class HeartBeat implements LoopRunnable {

        @Override
        public void run() {
        }

        @Override
        public void loopRun() {
            Socket socket;
            synchronized (TachographClient.this) {
                socket = mEnable ? mSocket : null;
            }
            if (socket == null) {
                return;
            }
            if (mBeatTime.addAndGet(mHeartBeatPeriod) > mHeartBeatPeriod * HEART_BEAT_LOST_COUNT) {
                HikLog.w(TAG, "Heart beat lost.");
                lost(socket);
                return;
            }
            JSONObject beat = new JSONObject(true);
            beat.put("msg_id", AmbaConstant.AMBA_GET_SETTING);
            beat.put("token", mToken);
            beat.put("type", "heartbeat");
            final byte[] data = beat.toJSONString().getBytes(UTF_8);
            mSender.execute(new Runnable() {
                @Override
                public void run() {
                    try {
                        write(data);
                    } catch (IOException e) {
                        HikLog.w(TAG, "Heart beat send fail.", e);
                    }
                }
            });
        }
    }

    private static final class Subscription {
        final List<Integer> ids;
        final AmbaListener listener;

        Subscription(List<Integer> ids, AmbaListener listener) {
            this.ids = ids;
            this.listener = listener;
        }
    }

    private static final class Holder {
        static final TachographClient INSTANCE = new TachographClient();
    }
}
