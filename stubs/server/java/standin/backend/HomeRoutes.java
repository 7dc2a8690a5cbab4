// Part of the backend stand-in: the home page (launch and banner ads, service grid, notices), the
// city list with its open flags, the app version, the pictures and pages these point at, and the
// news CMS (channels, contents, article pages). The data comes from seed/home.json and
// seed/news.json into the store's tables, where tests may change it.
package standin.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Copies the seed JSON into the store's tables once, in register, and then registers handlers that
 * read those tables on each request, so later edits such as setAppVersion show up in their
 * answers. Rows with a "cityAdcodes" array reach only the cities it names, while rows without one
 * reach every city. The notice list pages back from the id of the last notice seen, and the CMS
 * content list pages forward from the offset "first", ten rows at a time. Seeded pages and
 * articles are wrapped in a small HTML page whose title and body are inserted unescaped.
 * setAppVersion needs a seeded homeAppVersion row, and get(0) throws on an empty table.
 */
public final class HomeRoutes {

    /** Rows of report/allCitys: cityAdcode, cityName and the "0"/"1" flags jbIsopen, blIsopen, lkIsopen, zbIsopen. */
    public static final String CITIES = "cities";
    /** Web pages served at p/page/{name}: rows {name, title, body}; other groups may add theirs. */
    public static final String PAGES = "pages";
    private static final int PAGE_SIZE = 10;

    static void register(Backend b) {
        JsonElement home = Seed.load(b, "home.json");
        JsonElement news = Seed.load(b, "news.json");
        Store store = b.store();
        // Tables "home<Key>" for home.json's keys, CITIES, PAGES, "newsChannels" and "newsContents".
        for (String key : new String[]{"launchAd", "ads", "services", "notices", "appVersion"}) {
            addRows(store.table("home" + Character.toUpperCase(key.charAt(0)) + key.substring(1)), home, key);
        }
        addRows(store.table(CITIES), home, "cities");
        addRows(store.table(PAGES), home, "pages");
        addRows(store.table("newsChannels"), news, "channels");
        addRows(store.table("newsContents"), news, "contents");

        // One launch advertisement {picurl, jumpurl}, or null.
        b.route("GET", "p/Ad/p0", new Backend.Handler() {
            @Override
            public Object handle(Request request) {
                List<JsonObject> ads = request.store().table("homeLaunchAd");
                return ads.isEmpty() ? null : ads.get(0);
            }
        });
        b.route("GET", "p/AdList/index", new Backend.Handler() {
            @Override
            public Object handle(Request request) {
                return ofCity(request.store().table("homeAds"), request.query("cityAdcode"));
            }
        });
        // The city's services in their order: GoService{name,icon,isNew,status,type,url}.
        b.route("GET", "v2/index/function", new Backend.Handler() {
            @Override
            public Object handle(Request request) {
                return ofCity(request.store().table("homeServices"), request.query("cityAdcode"));
            }
        });
        // The city's notices, newest (highest id) first, a page at a time; id = the last one seen.
        b.route("GET", "v2/index/message", new Backend.Handler() {
            @Override
            public Object handle(Request request) {
                long before = request.query("id") == null ? 0 : Long.parseLong(request.query("id"));
                List<JsonObject> notices = ofCity(request.store().table("homeNotices"), request.query("cityAdcode"));
                Collections.sort(notices, new Comparator<JsonObject>() {
                    @Override
                    public int compare(JsonObject a, JsonObject b) {
                        return Long.compare(b.get("id").getAsLong(), a.get("id").getAsLong());
                    }
                });
                List<JsonObject> page = new ArrayList<>();
                for (JsonObject notice : notices) {
                    if ((before <= 0 || notice.get("id").getAsLong() < before) && page.size() < PAGE_SIZE) {
                        page.add(notice);
                    }
                }
                return page;
            }
        });
        b.route("GET", "report/allCitys", new Backend.Handler() {
            @Override
            public Object handle(Request request) {
                return request.store().table(CITIES);
            }
        });
        // {ver, minVer, url, content}; content is a string holding a JSON array of lines.
        b.route("GET", "p/getAppVersion", new Backend.Handler() {
            @Override
            public Object handle(Request request) {
                List<JsonObject> versions = request.store().table("homeAppVersion");
                if (versions.isEmpty()) {
                    throw new Backend.Fail(404, "没有版本信息");
                }
                JsonObject version = versions.get(0);
                Map<String, String> answer = new LinkedHashMap<>();
                answer.put("ver", AccountRoutes.text(version, "ver"));
                answer.put("minVer", AccountRoutes.text(version, "minVer"));
                answer.put("url", AccountRoutes.text(version, "url"));
                answer.put("content", version.get("content").toString());
                return answer;
            }
        });
        b.route("GET", "p/pic/{name}", new Backend.Handler() {
            @Override
            public Object handle(Request request) throws IOException {
                String name = request.path("name");
                InputStream in = name.matches("[\\w-]+\\.png")
                        ? HomeRoutes.class.getClassLoader().getResourceAsStream("seed/pics/" + name) : null;
                if (in == null) {
                    throw new Backend.Fail(404, "文件不存在");
                }
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                byte[] buffer = new byte[8192];
                int n;
                while ((n = in.read(buffer)) != -1) {
                    out.write(buffer, 0, n);
                }
                in.close();
                return new Backend.Raw("image/png", out.toByteArray());
            }
        });
        // The web pages ads, notices and html services open: {name, title, body}.
        b.route("GET", "p/page/{name}", new Backend.Handler() {
            @Override
            public Object handle(Request request) {
                for (JsonObject page : request.store().table(PAGES)) {
                    if (request.path("name").equals(AccountRoutes.text(page, "name"))) {
                        return html(AccountRoutes.text(page, "title"), AccountRoutes.text(page, "body"));
                    }
                }
                throw new Backend.Fail(404, "页面不存在");
            }
        });

        // The CMS: channels {id, name}.
        b.routeAt(Backend.CMS, "GET", "channel/list.jspx", new Backend.Handler() {
            @Override
            public Object handle(Request request) {
                return request.store().table("newsChannels");
            }
        });
        // Contents filtered by channelIds and typeIds (comma lists), recommend=1 for recommended ones
        // only; newest first, PAGE_SIZE from the offset "first".
        b.routeAt(Backend.CMS, "GET", "content/list.jspx", new Backend.Handler() {
            @Override
            public Object handle(Request request) {
                List<String> channelIds = list(request.query("channelIds"));
                List<String> typeIds = list(request.query("typeIds"));
                boolean recommended = "1".equals(request.query("recommend"));
                int first = request.query("first") == null ? 0 : Integer.parseInt(request.query("first"));
                List<JsonObject> found = new ArrayList<>();
                for (JsonObject content : request.store().table("newsContents")) {
                    if ((channelIds == null || channelIds.contains(AccountRoutes.text(content, "channelId")))
                            && (typeIds == null || typeIds.contains(AccountRoutes.text(content, "typeId")))
                            && (!recommended || content.get("recommend").getAsBoolean())) {
                        found.add(content);
                    }
                }
                Collections.sort(found, new Comparator<JsonObject>() {
                    @Override
                    public int compare(JsonObject a, JsonObject b) {
                        return AccountRoutes.text(b, "releaseDate").compareTo(AccountRoutes.text(a, "releaseDate"));
                    }
                });
                List<Map<String, String>> page = new ArrayList<>();
                for (int i = first; i < found.size() && page.size() < PAGE_SIZE; i++) {
                    JsonObject content = found.get(i);
                    Map<String, String> info = new LinkedHashMap<>();
                    info.put("title", AccountRoutes.text(content, "title"));
                    info.put("url", request.backend().url() + Backend.CMS + "article/" + content.get("id").getAsString());
                    info.put("releaseDate", AccountRoutes.text(content, "releaseDate"));
                    info.put("typeImg", AccountRoutes.text(content, "typeImg"));
                    info.put("views", AccountRoutes.text(content, "views"));
                    info.put("comments", AccountRoutes.text(content, "comments"));
                    page.add(info);
                }
                return page;
            }
        });
        b.routeAt(Backend.CMS, "GET", "article/{id}", new Backend.Handler() {
            @Override
            public Object handle(Request request) {
                for (JsonObject content : request.store().table("newsContents")) {
                    if (request.path("id").equals(content.get("id").getAsString())) {
                        return html(AccountRoutes.text(content, "title"), AccountRoutes.text(content, "txt"));
                    }
                }
                throw new Backend.Fail(404, "文章不存在");
            }
        });
    }

    /** Sets the version p/getAppVersion serves (ver, and minVer below which the update is forced). */
    public static void setAppVersion(Store store, String ver, String minVer) {
        synchronized (store) {
            JsonObject version = store.table("homeAppVersion").get(0);
            version.addProperty("ver", ver);
            version.addProperty("minVer", minVer);
        }
    }

    /** The rows for a city: those naming it in "cityAdcodes", and those naming no city. */
    private static List<JsonObject> ofCity(List<JsonObject> rows, String cityAdcode) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject row : rows) {
            JsonArray cities = row.has("cityAdcodes") ? row.getAsJsonArray("cityAdcodes") : null;
            if (cities == null || (cityAdcode != null && cities.contains(new JsonPrimitive(cityAdcode)))) {
                found.add(row);
            }
        }
        return found;
    }

    private static void addRows(List<JsonObject> table, JsonElement seed, String key) {
        JsonElement rows = seed == null ? null : seed.getAsJsonObject().get(key);
        if (rows == null) {
            return;
        }
        if (rows.isJsonObject()) {
            table.add(rows.getAsJsonObject());
        } else {
            for (JsonElement row : rows.getAsJsonArray()) {
                table.add(row.getAsJsonObject());
            }
        }
    }

    private static List<String> list(String commaList) {
        return commaList == null || commaList.isEmpty() ? null : Arrays.asList(commaList.split(","));
    }

    private static Backend.Raw html(String title, String body) {
        String page = "<html><head><meta charset=\"utf-8\"><title>" + title + "</title></head><body><h3>"
                + title + "</h3><p>" + body + "</p></body></html>";
        return new Backend.Raw("text/html; charset=utf-8", page.getBytes(StandardCharsets.UTF_8));
    }
}
