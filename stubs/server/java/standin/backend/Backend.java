// Stands in for the app's backend server (REST under /go_web/, the news CMS under /api/, the file
// store): a small HTTP server on 127.0.0.1 with an in-memory Store. Endpoint groups add routes here.
package standin.backend;

import com.google.gson.Gson;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

public class Backend {
    /** Root of the REST paths (UrlPath.SERVER_BASE_URL). */
    public static final String REST = "/go_web/";
    /** Root of the CMS paths (UrlPath.CMS_SERVER_BASE_URL). */
    public static final String CMS = "/api/";

    /** Answers one request: the returned object is sent as JSON (null as "null"), a Raw as is. */
    public interface Handler {
        Object handle(Request request) throws Exception;
    }

    /** A refusal: the status (400 unless given) with the message in the lujing_error header. */
    public static class Fail extends RuntimeException {
        public final int status;

        public Fail(String message) {
            this(400, message);
        }

        public Fail(int status, String message) {
            super(message);
            this.status = status;
        }
    }

    /** An answer sent as given: file bytes, an HTML page. */
    public static class Raw {
        public final String contentType;
        public final byte[] bytes;

        public Raw(String contentType, byte[] bytes) {
            this.contentType = contentType;
            this.bytes = bytes;
        }
    }

    private static class Route {
        final String method;
        final String[] segments;
        final Handler handler;

        Route(String method, String path, Handler handler) {
            this.method = method;
            this.segments = path.replaceAll("^/+|/+$", "").split("/");
            this.handler = handler;
        }

        /** The path variables when the route matches, else null. */
        Map<String, String> match(String method, String[] path) {
            if (!this.method.equals(method) || path.length != segments.length) {
                return null;
            }
            Map<String, String> vars = new HashMap<>();
            for (int i = 0; i < path.length; i++) {
                if (segments[i].startsWith("{") && segments[i].endsWith("}")) {
                    vars.put(segments[i].substring(1, segments[i].length() - 1), path[i]);
                } else if (!segments[i].equals(path[i])) {
                    return null;
                }
            }
            return vars;
        }
    }

    final Gson gson = new Gson();
    private final List<Route> routes = new CopyOnWriteArrayList<>();
    private final Store store;
    private final HttpServer server;
    private ExecutorService executor;

    public Backend() {
        this(new Store());
    }

    /** Binds an ephemeral port on 127.0.0.1 at once (so url() is known) and registers the groups. */
    public Backend(Store store) {
        this.store = store;
        try {
            server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        server.createContext("/", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                dispatch(exchange);
            }
        });
        // The endpoint groups, each in its own class.
        FileRoutes.register(this);
        AccountRoutes.register(this);
        HomeRoutes.register(this);
        MeRoutes.register(this);
        CarRoutes.register(this);
        TrafficRoutes.register(this);
        ReportRoutes.register(this);
        MaintainRoutes.register(this);
    }

    public Backend start() {
        executor = Executors.newCachedThreadPool(new ThreadFactory() {
            @Override
            public Thread newThread(Runnable r) {
                Thread thread = new Thread(r, "backend");
                thread.setDaemon(true);
                return thread;
            }
        });
        server.setExecutor(executor);
        server.start();
        log("listening on " + url());
        return this;
    }

    public void stop() {
        server.stop(0);
        if (executor != null) {
            executor.shutdownNow();
        }
    }

    public int port() {
        return server.getAddress().getPort();
    }

    /** "http://127.0.0.1:<port>", the value for the go.hosts setting. */
    public String url() {
        return "http://127.0.0.1:" + port();
    }

    public Store store() {
        return store;
    }

    /** Adds a REST route; path is relative to /go_web/ and may hold variables: "getFoursComment/{id}". */
    public void route(String method, String path, Handler handler) {
        routeAt(REST, method, path, handler);
    }

    /** Adds a route under another root, e.g. CMS ("/api/") or "/". */
    public void routeAt(String root, String method, String path, Handler handler) {
        routes.add(new Route(method, root + path, handler));
    }

    public static void log(String line) {
        System.out.println("[backend] " + line);
    }

    private void dispatch(HttpExchange exchange) throws IOException {
        String method = exchange.getRequestMethod();
        String rawPath = exchange.getRequestURI().getRawPath();
        String[] path = rawPath.replaceAll("^/+|/+$", "").split("/");
        for (int i = 0; i < path.length; i++) {
            path[i] = URLDecoder.decode(path[i].replace("+", "%2B"), "UTF-8");
        }
        Route route = null;
        Map<String, String> vars = null;
        for (Route candidate : routes) {
            vars = candidate.match(method, path);
            if (vars != null) {
                route = candidate;
                break;
            }
        }
        int status = 200;
        String error = null;
        Object result = null;
        if (route == null) {
            status = 404;
            error = "no such endpoint: " + method + " " + rawPath;
        } else {
            try {
                Request request = new Request(this, exchange, vars);
                // One request at a time touches the store, so groups need no locking of their own.
                synchronized (store) {
                    result = route.handler.handle(request);
                }
            } catch (Fail f) {
                status = f.status;
                error = f.getMessage();
            } catch (Exception e) {
                e.printStackTrace();
                status = 500;
                error = String.valueOf(e);
            }
        }
        log(method + " " + exchange.getRequestURI() + " -> " + status + (error == null ? "" : " " + error));
        try {
            if (error != null) {
                exchange.getResponseHeaders().set("lujing_error", URLEncoder.encode(error, "UTF-8"));
                exchange.sendResponseHeaders(status, -1);
                return;
            }
            byte[] body;
            String type;
            if (result instanceof Raw) {
                body = ((Raw) result).bytes;
                type = ((Raw) result).contentType;
            } else {
                body = gson.toJson(result).getBytes(StandardCharsets.UTF_8);
                type = "application/json; charset=utf-8";
            }
            exchange.getResponseHeaders().set("Content-Type", type);
            exchange.sendResponseHeaders(200, body.length == 0 ? -1 : body.length);
            OutputStream out = exchange.getResponseBody();
            out.write(body);
            out.close();
        } finally {
            exchange.close();
        }
    }
}
