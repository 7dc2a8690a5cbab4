/*
 * Stands in for the Wi-Fi dashcam (an Ambarella-style board): its JSON command port (sessions,
 * heartbeat, options, directory and file lists, other commands, push notifications) and its HTTP
 * server for the recordings (.mp4) and their covers (.thm, a JPEG carrying the media info in an
 * APP2 segment). Both listen on 127.0.0.1; plain JDK plus fastjson.
 */
package standin.dashcam;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.imageio.ImageIO;

public final class FakeDashcam {

    /** The address the app uses for the real device; the key of the host setting. */
    public static final String DEVICE_HOST = "192.168.42.1";
    public static final int DEVICE_CMD_PORT = 7878;
    public static final String EVENT_DIR = "/SMCAR/EVENT";
    public static final String NORMAL_DIR = "/SMCAR/NORMAL";
    public static final String PHOTO_DIR = "/SMCAR/PHOTO";
    /** Every clip is one minute long; its GPS fix starts at 120.15 E, 30.28 N. */
    static final int CLIP_MILLIS = 60000;
    static final double BASE_LONGITUDE = 120.15;
    static final double BASE_LATITUDE = 30.28;
    private static final int PAGE_SIZE = 20;
    private static final List<Integer> PLAIN_COMMANDS = Arrays.asList(3, 4, 9, 11, 12, 13, 32, 100, 101, 102,
            103, 104, 513, 514, 517, 769, 1537, 1552, 1553, 1554, 1555, 2049, 2050);

    private final int requestedCmdPort;
    private final int requestedHttpPort;
    /** Directory → names, newest first. */
    private final Map<String, List<String>> files = new LinkedHashMap<>();
    private final Map<String, List<String>> optionValues = new LinkedHashMap<>();
    private final Map<String, String> options = new LinkedHashMap<>();
    private final List<Client> clients = new CopyOnWriteArrayList<>();
    private final List<String> requests = new CopyOnWriteArrayList<>();
    private ServerSocket cmdServer;
    private HttpServer httpServer;
    private byte[] jpeg;
    private Client sessionHolder;
    private int lastToken;
    private volatile boolean answerHeartbeats = true;
    private volatile boolean failListing;

    public FakeDashcam() {
        this(0, 0);
    }

    /** Ports 0 are chosen by the system. */
    public FakeDashcam(int cmdPort, int httpPort) {
        this.requestedCmdPort = cmdPort;
        this.requestedHttpPort = httpPort;
        // 25 event clips over two days (13 + 12), 3 normal clips, 2 photos.
        files.put(EVENT_DIR, names("CH1", "20240106", 13, 91000, ".mp4", names("CH1", "20240105", 12, 101500, ".mp4",
                new ArrayList<String>())));
        files.put(NORMAL_DIR, names("CH1", "20240106", 3, 80000, ".mp4", new ArrayList<String>()));
        files.put(PHOTO_DIR, names("PIC", "20240106", 2, 93000, ".jpg", new ArrayList<String>()));
        for (List<String> names : files.values()) {
            Collections.sort(names, Collections.reverseOrder());
        }
        optionValues.put("video_resolution", Arrays.asList("1920x1080P30", "1280x720P30"));
        optionValues.put("record_audio", Arrays.asList("on", "off"));
        options.put("video_resolution", "1920x1080P30");
        options.put("record_audio", "on");
    }

    /** Adds count names PREFIX_DATE_HHMMSS_NNNN.ext, one minute apart from start (HHMMSS). */
    private static List<String> names(String prefix, String date, int count, int start, String ext, List<String> into) {
        int seconds = start / 10000 * 3600 + start / 100 % 100 * 60 + start % 100;
        for (int i = 0; i < count; i++) {
            int s = seconds + i * 60;
            into.add(String.format("%s_%s_%02d%02d%02d_%04d%s", prefix, date, s / 3600, s / 60 % 60, s % 60,
                    into.size() + 1, ext));
        }
        return into;
    }

    public synchronized void start() throws IOException {
        InetAddress loopback = InetAddress.getLoopbackAddress();
        jpeg = smallJpeg();
        cmdServer = new ServerSocket(requestedCmdPort, 50, loopback);
        Thread acceptor = new Thread(new Runnable() {
            @Override
            public void run() {
                accept(cmdServer);
            }
        }, "FakeDashcam-accept");
        acceptor.setDaemon(true);
        acceptor.start();
        httpServer = HttpServer.create(new InetSocketAddress(loopback, requestedHttpPort), 0);
        httpServer.createContext("/", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                serve(exchange);
            }
        });
        httpServer.start();
    }

    public synchronized void stop() {
        if (httpServer != null) {
            httpServer.stop(0);
        }
        try {
            if (cmdServer != null) {
                cmdServer.close();
            }
        } catch (IOException e) {
            // closing anyway
        }
        dropConnections();
    }

    public int cmdPort() {
        return cmdServer.getLocalPort();
    }

    public int httpPort() {
        return httpServer.getAddress().getPort();
    }

    /**
     * The value of the app's host setting (system property "go.hosts") that points the device's
     * command port and HTTP server here.
     */
    public String hosts() {
        return DEVICE_HOST + ":" + DEVICE_CMD_PORT + "=tcp://127.0.0.1:" + cmdPort()
                + "," + DEVICE_HOST + "=http://127.0.0.1:" + httpPort();
    }

    // ---- test hooks ----

    /** Pushes {"msg_id":7,"type":type,"param":param} to every connected client. */
    public void pushNotification(String type, String param) {
        JSONObject push = new JSONObject(true);
        push.put("msg_id", 7);
        push.put("type", type);
        push.put("param", param);
        for (Client client : clients) {
            client.send(push);
        }
    }

    /** Closes every command connection (the device went away). */
    public void dropConnections() {
        for (Client client : clients) {
            client.close();
        }
    }

    public void setAnswerHeartbeats(boolean answer) {
        answerHeartbeats = answer;
    }

    /** While set, file lists answer rval -1. */
    public void setFailListing(boolean fail) {
        failListing = fail;
    }

    /** The raw text of every request received, in order. */
    public List<String> requests() {
        return new ArrayList<>(requests);
    }

    /** The names in a directory, newest first. */
    public List<String> files(String dir) {
        return new ArrayList<>(files.get(dir));
    }

    // ---- command port ----

    private void accept(ServerSocket server) {
        while (!server.isClosed()) {
            try {
                final Client client = new Client(server.accept());
                clients.add(client);
                Thread reader = new Thread(new Runnable() {
                    @Override
                    public void run() {
                        client.read();
                    }
                }, "FakeDashcam-client");
                reader.setDaemon(true);
                reader.start();
            } catch (IOException e) {
                return;
            }
        }
    }

    private synchronized JSONObject answer(Client client, String text) {
        requests.add(text);
        JSONObject request;
        try {
            request = JSON.parseObject(text);
        } catch (RuntimeException e) {
            return reply(0, -9);
        }
        int id = request.getIntValue("msg_id");
        if (id == 257) {
            if (sessionHolder != null && sessionHolder != client) {
                return reply(id, -5);
            }
            sessionHolder = client;
            client.token = ++lastToken;
            JSONObject reply = reply(id, 0);
            reply.put("param", client.token);
            return reply;
        }
        if (id != 258 && id != 1 && id != 2 && id != 1280 && (id < 1288 || id > 1290) && !PLAIN_COMMANDS.contains(id)) {
            return reply(id, -23);
        }
        if (sessionHolder != client || request.getIntValue("token") != client.token) {
            return reply(id, -4);
        }
        String type = request.getString("type");
        switch (id) {
            case 258:
                sessionHolder = null;
                client.token = 0;
                return reply(id, 0);
            case 1:
                if ("heartbeat".equals(type)) {
                    if (!answerHeartbeats) {
                        return null;
                    }
                    JSONObject reply = reply(id, 0);
                    reply.put("type", type);
                    return reply;
                }
                return option(id, type, options.containsKey(type) ? 0 : -24);
            case 2:
                if (!options.containsKey(type)) {
                    return option(id, type, -24);
                }
                if (!optionValues.get(type).contains(request.getString("param"))) {
                    return option(id, type, -13);
                }
                options.put(type, request.getString("param"));
                return option(id, type, 0);
            case 1280: {
                JSONObject reply = reply(id, 0);
                JSONArray listing = new JSONArray();
                listing.add(directory("event_video", EVENT_DIR));
                listing.add(directory("normal_video", NORMAL_DIR));
                listing.add(directory("photo", PHOTO_DIR));
                reply.put("listing", listing);
                return reply;
            }
            case 1288:
            case 1289:
            case 1290: {
                if (failListing) {
                    return reply(id, -1);
                }
                List<String> names = files.get(id == 1288 ? NORMAL_DIR : id == 1289 ? EVENT_DIR : PHOTO_DIR);
                int offset = Math.min(Math.max(request.getIntValue("offset"), 0), names.size());
                int count = request.containsKey("count") ? Math.min(request.getIntValue("count"), PAGE_SIZE) : PAGE_SIZE;
                JSONObject reply = reply(id, 0);
                reply.put("listing", new JSONArray(new ArrayList<Object>(
                        names.subList(offset, Math.min(offset + Math.max(count, 0), names.size())))));
                return reply;
            }
            default:
                return reply(id, 0);
        }
    }

    private static JSONObject reply(int id, int rval) {
        JSONObject reply = new JSONObject(true);
        reply.put("msg_id", id);
        reply.put("rval", rval);
        return reply;
    }

    private JSONObject option(int id, String type, int rval) {
        JSONObject reply = reply(id, rval);
        reply.put("type", type);
        if (rval == 0) {
            reply.put("param", options.get(type));
        }
        return reply;
    }

    private static JSONObject directory(String type, String path) {
        JSONObject directory = new JSONObject(true);
        directory.put("type", type);
        directory.put("path", path);
        return directory;
    }

    private final class Client {
        final Socket socket;
        int token;

        Client(Socket socket) {
            this.socket = socket;
        }

        /** JSON objects back to back, split by brace depth (braces in strings do not count). */
        void read() {
            try {
                InputStream input = new BufferedInputStream(socket.getInputStream());
                ByteArrayOutputStream object = new ByteArrayOutputStream();
                int depth = 0;
                boolean inString = false;
                boolean escaped = false;
                int b;
                while ((b = input.read()) != -1) {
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
                        JSONObject reply = answer(this, new String(object.toByteArray(), StandardCharsets.UTF_8));
                        object.reset();
                        if (reply != null) {
                            send(reply);
                        }
                    }
                }
            } catch (IOException e) {
                // connection gone
            }
            close();
        }

        /** Each object in one write. */
        synchronized void send(JSONObject message) {
            try {
                OutputStream output = socket.getOutputStream();
                output.write(message.toJSONString().getBytes(StandardCharsets.UTF_8));
                output.flush();
            } catch (IOException e) {
                close();
            }
        }

        void close() {
            clients.remove(this);
            synchronized (FakeDashcam.this) {
                if (sessionHolder == this) {
                    sessionHolder = null;
                }
            }
            try {
                socket.close();
            } catch (IOException e) {
                // closed anyway
            }
        }
    }

    // ---- HTTP ----

    private void serve(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        int slash = path.lastIndexOf('/');
        String dir = slash > 0 ? path.substring(0, slash) : "";
        String name = path.substring(slash + 1);
        List<String> names = files.get(dir);
        byte[] body = null;
        if ("GET".equals(exchange.getRequestMethod()) && names != null) {
            if (names.contains(name) && name.endsWith(".mp4")) {
                body = clip(name);
            } else if (names.contains(name) || (name.endsWith(".thm") && names.contains(name.replace(".thm", ".mp4")))) {
                body = cover(name, names.indexOf(name.replace(".thm", ".mp4")));
            }
        }
        if (body == null) {
            exchange.sendResponseHeaders(404, -1);
            exchange.close();
            return;
        }
        exchange.getResponseHeaders().set("Content-Type", name.endsWith(".mp4") ? "video/mp4" : "image/jpeg");
        exchange.sendResponseHeaders(200, body.length);
        OutputStream output = exchange.getResponseBody();
        output.write(body);
        output.close();
    }

    /** 4 KB standing for the recording: an mp4 "ftyp" box, then filler naming the clip. */
    private static byte[] clip(String name) {
        byte[] body = new byte[4096];
        ByteBuffer buffer = ByteBuffer.wrap(body);
        buffer.putInt(24).put("ftypisom".getBytes(StandardCharsets.US_ASCII)).putInt(512)
                .put("isommp41".getBytes(StandardCharsets.US_ASCII));
        byte[] filler = name.getBytes(StandardCharsets.US_ASCII);
        for (int i = 24; i < body.length; i++) {
            body[i] = filler[i % filler.length];
        }
        return body;
    }

    /**
     * The JPEG with an APP2 segment spliced in after SOI (bytes 2-3 FF E2, length 0x003C): bytes
     * 10-13 duration ms, 14-17 longitude x 360000, 18-21 latitude x 360000 (big-endian), 22 'E',
     * 23 'N', 26-33 creation time ms (big-endian), taken from the name's date and time (UTC+8).
     * index moves the fix 0.001 degree per clip.
     */
    private byte[] cover(String name, int index) {
        byte[] body = new byte[jpeg.length + 62];
        ByteBuffer buffer = ByteBuffer.wrap(body);
        buffer.put(jpeg, 0, 2);
        buffer.put((byte) 0xFF).put((byte) 0xE2).putShort((short) 0x3C);
        buffer.position(10);
        buffer.putInt(CLIP_MILLIS);
        buffer.putInt((int) Math.round((BASE_LONGITUDE + index * 0.001) * 360000));
        buffer.putInt((int) Math.round((BASE_LATITUDE + index * 0.001) * 360000));
        buffer.put((byte) 'E').put((byte) 'N');
        buffer.position(26);
        buffer.putLong(creationMillis(name));
        buffer.position(64);
        buffer.put(jpeg, 2, jpeg.length - 2);
        return body;
    }

    static long creationMillis(String name) {
        String[] fields = name.split("_");
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMddHHmmss");
        format.setTimeZone(TimeZone.getTimeZone("GMT+08:00"));
        try {
            return format.parse(fields[1] + fields[2]).getTime();
        } catch (ParseException | ArrayIndexOutOfBoundsException e) {
            return 0;
        }
    }

    private static byte[] smallJpeg() throws IOException {
        // Every cover is built on this same 32x18 single-colour picture, where a real dashcam's
        // thumbnail shows a frame of its own recording; covers differ only in the APP2 data that
        // cover splices in.
        BufferedImage image = new BufferedImage(32, 18, BufferedImage.TYPE_INT_RGB);
        Graphics2D graphics = image.createGraphics();
        graphics.setColor(new Color(40, 90, 140));
        graphics.fillRect(0, 0, 32, 18);
        graphics.dispose();
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        ImageIO.write(image, "jpg", output);
        return output.toByteArray();
    }

    /** Runs the fake as a process: FakeDashcam [cmdPort httpPort]; prints the host setting. */
    public static void main(String[] args) throws IOException {
        FakeDashcam dashcam = args.length == 2
                ? new FakeDashcam(Integer.parseInt(args[0]), Integer.parseInt(args[1])) : new FakeDashcam();
        dashcam.start();
        System.out.println("go.hosts=" + dashcam.hosts());
    }
}
