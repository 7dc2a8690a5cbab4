// Part of the backend stand-in: one request as a handler sees it (path variables, query and form
// fields, JSON body, multipart parts, the caller's token and user).
package standin.backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.lang.reflect.Type;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class Request {

    /** One part of a multipart body. */
    public static class Part {
        public String name;
        public String filename;
        public String contentType;
        public byte[] bytes;
    }

    private final Backend backend;
    private final HttpExchange exchange;
    private final Map<String, String> pathVars;
    private final Map<String, String> query;
    private byte[] body;
    private Map<String, String> form;
    private List<Part> parts;

    Request(Backend backend, HttpExchange exchange, Map<String, String> pathVars) throws IOException {
        this.backend = backend;
        this.exchange = exchange;
        this.pathVars = pathVars;
        this.query = decodeFields(exchange.getRequestURI().getRawQuery());
    }

    public Backend backend() {
        return backend;
    }

    public Store store() {
        return backend.store();
    }

    public String method() {
        return exchange.getRequestMethod();
    }

    /** A variable of the route's path pattern, e.g. "id" of "getFoursComment/{id}". */
    public String path(String name) {
        return pathVars.get(name);
    }

    public String query(String name) {
        return query.get(name);
    }

    /** A field of a form-urlencoded body. */
    public String form(String name) throws IOException {
        if (form == null) {
            form = decodeFields(new String(body(), StandardCharsets.UTF_8));
        }
        return form.get(name);
    }

    public String header(String name) {
        return exchange.getRequestHeaders().getFirst(name);
    }

    public byte[] body() throws IOException {
        if (body == null) {
            InputStream in = exchange.getRequestBody();
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            body = out.toByteArray();
        }
        return body;
    }

    /** The JSON body as an object; an empty body gives an empty object. */
    public JsonObject json() throws IOException {
        JsonElement element = new JsonParser().parse(new String(body(), StandardCharsets.UTF_8));
        return element.isJsonObject() ? element.getAsJsonObject() : new JsonObject();
    }

    /** The JSON body read as the given type (a class, or a TypeToken's type for lists). */
    public <T> T body(Type type) throws IOException {
        return backend.gson.fromJson(new String(body(), StandardCharsets.UTF_8), type);
    }

    /** The parts of a multipart/form-data body, in order. */
    public List<Part> parts() throws IOException {
        if (parts == null) {
            parts = new ArrayList<>();
            Matcher m = Pattern.compile("boundary=\"?([^\";]+)").matcher(String.valueOf(header("Content-Type")));
            if (m.find()) {
                parseParts(body(), ("--" + m.group(1)).getBytes(StandardCharsets.ISO_8859_1));
            }
        }
        return parts;
    }

    /** The first part with this name, or null. */
    public Part part(String name) throws IOException {
        for (Part part : parts()) {
            if (name.equals(part.name)) {
                return part;
            }
        }
        return null;
    }

    /** The token from the header "token", else the query "token", else the header "authtoken". */
    public String token() {
        String token = header("token");
        if (token == null) {
            token = query("token");
        }
        if (token == null) {
            token = header("authtoken");
        }
        return token;
    }

    /** The signed-in caller, or null. */
    public Store.User userOrNull() {
        return store().userForToken(token());
    }

    /** The signed-in caller; without a valid token the request ends with 403. */
    public Store.User user() {
        Store.User user = userOrNull();
        if (user == null) {
            throw new Backend.Fail(403, "登录已过期，请重新登录");
        }
        return user;
    }

    private static Map<String, String> decodeFields(String text) throws UnsupportedEncodingException {
        Map<String, String> fields = new HashMap<>();
        if (text == null || text.isEmpty()) {
            return fields;
        }
        for (String pair : text.split("&")) {
            String[] kv = pair.split("=", 2);
            fields.put(URLDecoder.decode(kv[0], "UTF-8"), kv.length > 1 ? URLDecoder.decode(kv[1], "UTF-8") : "");
        }
        return fields;
    }

    private void parseParts(byte[] data, byte[] boundary) {
        int start = indexOf(data, boundary, 0);
        while (start >= 0) {
            int headersStart = start + boundary.length + 2;
            int next = indexOf(data, boundary, headersStart);
            if (next < 0 || headersStart > data.length) {
                break;
            }
            int headersEnd = indexOf(data, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), headersStart);
            Part part = new Part();
            String headers = new String(data, headersStart, headersEnd - headersStart, StandardCharsets.UTF_8);
            for (String line : headers.split("\r\n")) {
                String lower = line.toLowerCase();
                if (lower.startsWith("content-disposition:")) {
                    part.name = attribute(line, "name");
                    part.filename = attribute(line, "filename");
                } else if (lower.startsWith("content-type:")) {
                    part.contentType = line.substring(line.indexOf(':') + 1).trim();
                }
            }
            int from = headersEnd + 4;
            part.bytes = new byte[Math.max(0, next - 2 - from)];
            System.arraycopy(data, from, part.bytes, 0, part.bytes.length);
            parts.add(part);
            start = next;
        }
    }

    private static String attribute(String header, String name) {
        Matcher m = Pattern.compile("(?:^|[;\\s])" + name + "=\"([^\"]*)\"").matcher(header);
        return m.find() ? m.group(1) : null;
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = from; i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) {
                if (data[i + j] != pattern[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }
}
