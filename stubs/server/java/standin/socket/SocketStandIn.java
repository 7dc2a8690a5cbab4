// Stands in for the app's socket.io server (SocketService's "https://socket.example:9443", path
// /go): road broadcasts ("lubo") pushed to ready devices, their likes, the history and the tag
// settings. netty-socketio on 127.0.0.1 (Engine.IO 3, as socket.io-client 1.0 speaks, long-polling
// only); one event name, "go", carrying {event, data: "<JSON text>"} both ways. Users are the
// backend's (token header).
package standin.socket;

import com.corundumstudio.socketio.AckRequest;
import com.corundumstudio.socketio.Configuration;
import com.corundumstudio.socketio.SocketIOClient;
import com.corundumstudio.socketio.SocketIOServer;
import com.corundumstudio.socketio.Transport;
import com.corundumstudio.socketio.listener.ConnectListener;
import com.corundumstudio.socketio.listener.DataListener;
import com.corundumstudio.socketio.listener.DisconnectListener;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.net.ServerSocket;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;

import standin.backend.Backend;
import standin.backend.Store;

public class SocketStandIn {

    /** A connected phone (by its "io" header) or a listener a test added with listen(). */
    public static class Device {
        public final String io;
        public volatile String token;
        public volatile boolean ready;
        /** "2" all broadcasts, "1" system broadcasts only, "0" none. */
        public volatile String volume = "2";
        /** The last "gps" message (a JSON array of {lat, lng, time}). */
        public volatile String lastGps;
        boolean greeted;
        /** Every {event, data} sent to this device, in order. */
        public final List<JsonObject> pushed = new CopyOnWriteArrayList<>();
        final LinkedList<JsonObject> queue = new LinkedList<>();
        SocketIOClient client;

        Device(String io) {
            this.io = io;
        }
    }

    /** One "go" message a device sent: its inner event and data. */
    public static class Received {
        public final String io;
        public final String event;
        public final String data;

        Received(String io, String event, String data) {
            this.io = io;
            this.event = event;
            this.data = data;
        }
    }

    private final Gson gson = new Gson();
    private final Backend backend;
    private final SocketIOServer server;
    private final int port;
    private final Map<String, Device> devices = new LinkedHashMap<>();
    private final List<Received> received = new ArrayList<>();
    /** Stored broadcasts: LuBoSocketMessage JSON {lubo, publisher}, by id order. */
    private final List<JsonObject> lubos = new ArrayList<>();
    /** Stored comments: {luboComment, publisher, replyTo} plus the owner "to" and "read". */
    private final List<JsonObject> comments = new ArrayList<>();
    /** For each broadcast id, the users whose devices it was queued for. */
    private final Map<Long, Set<Long>> audience = new HashMap<>();
    private long lastId;

    public SocketStandIn(Backend backend) {
        this.backend = backend;
        try {
            ServerSocket probe = new ServerSocket(0);
            port = probe.getLocalPort();
            probe.close();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        Configuration config = new Configuration();
        config.setHostname("127.0.0.1");
        config.setPort(port);
        config.setContext("/go");
        // Long-polling only, no upgrade to WebSocket: when the client starts a poll just before the
        // probe's answer, netty-socketio leaves that poll unanswered and the client buffers every
        // packet until the server drops the session 10 s later (a Node engine.io server keeps
        // answering pending polls with noops while a client upgrades).
        config.setTransports(Transport.POLLING);
        config.setBossThreads(1);
        config.setWorkerThreads(1);
        server = new SocketIOServer(config);
        server.addConnectListener(new ConnectListener() {
            @Override
            public void onConnect(SocketIOClient client) {
                connected(client);
            }
        });
        server.addDisconnectListener(new DisconnectListener() {
            @Override
            public void onDisconnect(SocketIOClient client) {
                Device device = device(client.getHandshakeData().getHttpHeaders().get("io"));
                if (device != null && device.client == client) {
                    device.ready = false;
                }
            }
        });
        server.addEventListener("go", Map.class, new DataListener<Map>() {
            @Override
            public void onData(SocketIOClient client, Map message, AckRequest ack) {
                onGo(client, message, ack);
            }
        });
    }

    public SocketStandIn start() {
        server.start();
        Backend.log("socket.io stand-in listening on " + url());
        return this;
    }

    /** "http://127.0.0.1:<port>", the value for the go.hosts setting. */
    public String url() {
        return "http://127.0.0.1:" + port;
    }

    /** The device with this "io" header (Android id), or null before it connected. */
    public synchronized Device device(String io) {
        return devices.get(io);
    }

    /** A listening device that is always ready: it collects what would be pushed to a phone. */
    public synchronized Device listen(String io, String token) {
        Device device = new Device(io);
        device.token = token;
        device.ready = true;
        devices.put(io, device);
        return device;
    }

    /** The "go" messages received so far with this inner event, oldest first. */
    public synchronized List<Received> received(String event) {
        List<Received> found = new ArrayList<>();
        for (Received r : received) {
            if (r.event.equals(event)) {
                found.add(r);
            }
        }
        return found;
    }

    /** The stored broadcasts ({lubo, publisher}), oldest first. */
    public synchronized List<JsonObject> lubos() {
        return new ArrayList<>(lubos);
    }

    /**
     * Broadcasts a lubo (LuBoSocketMessage.LuBo keys; luboType 0 = a system message with "text")
     * from a publisher (null = the system) to every device but the sender's: it gets an id and a
     * pointList from its "points" ("lng:lat"), is stored, and queued for each device whose volume
     * takes it. Returns the stored lubo.
     */
    public synchronized JsonObject publish(JsonObject lubo, Store.User publisher, String senderIo) {
        lubo.addProperty("id", ++lastId);
        if (lubo.has("points") && !lubo.has("pointList")) {
            JsonArray pointList = new JsonArray();
            for (String point : lubo.get("points").getAsString().split(";")) {
                String[] lngLat = point.split(":");
                JsonObject coordinate = new JsonObject();
                coordinate.addProperty("longitude", lngLat[0]);
                coordinate.addProperty("latitude", lngLat[1]);
                pointList.add(coordinate);
            }
            lubo.add("pointList", pointList);
        }
        if (!lubo.has("publishTime")) {
            lubo.addProperty("publishTime", String.valueOf(System.currentTimeMillis()));
        }
        JsonObject message = new JsonObject();
        message.add("lubo", lubo);
        JsonObject who = new JsonObject();
        if (publisher != null) {
            lubo.addProperty("publisher", publisher.userId);
            who.addProperty("nickname", publisher.nickname);
            who.addProperty("avatar", publisher.avatar);
        }
        message.add("publisher", who);
        lubos.add(message);
        int type = lubo.get("luboType").getAsInt();
        Set<Long> listeners = new HashSet<>();
        audience.put(lastId, listeners);
        for (Device device : devices.values()) {
            boolean wanted = "2".equals(device.volume) || ("1".equals(device.volume) && type == 0);
            if (!device.io.equals(senderIo) && wanted) {
                Store.User listener = backend.store().userForToken(device.token);
                if (listener != null) {
                    listeners.add(listener.userId);
                }
                device.queue.add(envelope("lubo", gson.toJson(message)));
                deliver(device);
            }
        }
        return lubo;
    }

    private synchronized void connected(SocketIOClient client) {
        String io = client.getHandshakeData().getHttpHeaders().get("io");
        Device device = devices.get(io);
        if (device == null) {
            device = new Device(io);
            devices.put(io, device);
        }
        if (device.client != null && device.client != client) {
            // The device connected again: its earlier session is stale.
            device.client.disconnect();
        }
        device.client = client;
        device.token = client.getHandshakeData().getHttpHeaders().get("token");
        device.ready = false;
        device.greeted = false;
        Backend.log("socket: device " + io + " connected" + (device.token == null ? "" : " with a token"));
    }

    /**
     * What a device gets when it first speaks after connecting: the tag settings and the unread
     * comments on the user's broadcasts.
     */
    private void greet(Device device) {
        device.greeted = true;
        // The tags offered when publishing: the backend's table "luboTags" (seed/traffic.json).
        JsonArray tags = new JsonArray();
        for (JsonObject tag : backend.store().table("luboTags")) {
            tags.add(tag);
        }
        JsonObject setting = new JsonObject();
        setting.add("tags", tags);
        send(device, envelope("systemSetting", gson.toJson(setting)));
        pushComments(device);
    }

    private synchronized void onGo(SocketIOClient client, Map message, AckRequest ack) {
        String io = client.getHandshakeData().getHttpHeaders().get("io");
        Device device = devices.get(io);
        if (!device.greeted) {
            greet(device);
        }
        String event = String.valueOf(message.get("event"));
        String data = String.valueOf(message.get("data"));
        received.add(new Received(io, event, data));
        Backend.log("socket: " + io + " sent " + event + " " + data);
        JsonElement json = new JsonParser().parse(data);
        Store.User user = backend.store().userForToken(device.token);
        Map<String, String> answer = new LinkedHashMap<>();
        if ("gps".equals(event)) {
            device.lastGps = data;
        } else if ("deviceReady".equals(event)) {
            device.ready = json.getAsJsonObject().get("ready").getAsBoolean();
            deliver(device);
        } else if ("deviceVolume".equals(event)) {
            device.volume = json.getAsJsonObject().get("volume").getAsString();
        } else if ("lubo".equals(event)) {
            answer.put("data", gson.toJson(publish(json.getAsJsonObject(), user, io)));
        } else if ("luboComment".equals(event)) {
            answer.put("data", gson.toJson(comment(json.getAsJsonObject(), user)));
        } else if ("luboCommentRead".equals(event) && user != null) {
            for (JsonObject comment : comments) {
                if (comment.get("to").getAsLong() == user.userId) {
                    comment.addProperty("read", true);
                }
            }
        } else if ("luboHistory".equals(event)) {
            send(device, envelope("luboHistory", gson.toJson(history(user, json.getAsJsonObject()))));
        }
        ack.sendAckData(answer);
    }

    /** Stores a like/dislike/voice comment and pushes it to the broadcast's publisher. */
    private JsonObject comment(JsonObject luboComment, Store.User user) {
        long luboId = luboComment.get("luboId").getAsLong();
        JsonObject lubo = null;
        for (JsonObject message : lubos) {
            if (message.getAsJsonObject("lubo").get("id").getAsLong() == luboId) {
                lubo = message.getAsJsonObject("lubo");
            }
        }
        luboComment.addProperty("id", ++lastId);
        JsonObject stored = new JsonObject();
        stored.add("luboComment", luboComment);
        JsonObject who = new JsonObject();
        if (user != null) {
            who.addProperty("nickname", user.nickname);
            who.addProperty("avatar", user.avatar);
        }
        stored.add("publisher", who);
        stored.add("replyTo", new JsonObject());
        long to = lubo == null || !lubo.has("publisher") ? 0 : lubo.get("publisher").getAsLong();
        stored.addProperty("to", to);
        // No one is told of their own comment.
        stored.addProperty("read", user != null && user.userId == to);
        comments.add(stored);
        for (Device device : devices.values()) {
            pushComments(device);
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("luboId", luboId);
        answer.add("type", luboComment.get("type"));
        return answer;
    }

    /** The unread comments on the device user's broadcasts, until the user answers luboCommentRead. */
    private void pushComments(Device device) {
        Store.User user = backend.store().userForToken(device.token);
        JsonArray unread = new JsonArray();
        for (JsonObject comment : comments) {
            if (user != null && comment.get("to").getAsLong() == user.userId && !comment.get("read").getAsBoolean()) {
                JsonObject item = comment.deepCopy();
                item.remove("to");
                item.remove("read");
                unread.add(item);
            }
        }
        if (unread.size() > 0) {
            send(device, envelope("luboComment", gson.toJson(unread)));
        }
    }

    /** The user's broadcasts (published, or sent to a device of the user) after "luboId". */
    private JsonArray history(Store.User user, JsonObject request) {
        long after = Long.parseLong(request.get("luboId").getAsString());
        JsonArray found = new JsonArray();
        for (JsonObject message : lubos) {
            JsonObject lubo = message.getAsJsonObject("lubo");
            long id = lubo.get("id").getAsLong();
            boolean own = user != null && lubo.has("publisher") && lubo.get("publisher").getAsLong() == user.userId;
            if (user != null && id > after && (own || audience.get(id).contains(user.userId))) {
                found.add(message);
            }
        }
        return found;
    }

    /** Hands the device its next queued broadcast when it is ready; a phone is then busy until it re-sends ready. */
    private void deliver(Device device) {
        if (device.ready && !device.queue.isEmpty()) {
            send(device, device.queue.removeFirst());
            if (device.client != null) {
                device.ready = false;
            } else {
                deliver(device);
            }
        }
    }

    private void send(Device device, JsonObject message) {
        device.pushed.add(message);
        if (device.client != null) {
            Map<String, String> payload = new LinkedHashMap<>();
            payload.put("event", message.get("event").getAsString());
            payload.put("data", message.get("data").getAsString());
            device.client.sendEvent("go", payload);
        }
    }

    private static JsonObject envelope(String event, String data) {
        JsonObject message = new JsonObject();
        message.addProperty("event", event);
        message.addProperty("data", data);
        return message;
    }
}
