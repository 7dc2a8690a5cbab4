// Part of the backend stand-in: city traffic (road sections with their events and pictures, from
// seed/traffic.json), road videos, the commute roads a user follows, the home and office address,
// commute trips, and the upload of a road broadcast's picture and voice (user/lubo).
package standin.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class TrafficRoutes {

    /** Road sections {id, cityAdcode, vname, tplColor, avgSpeed, events:[text], imgs:[picture URL]}. */
    public static final String SECTIONS = "roadSections";
    /** Rows {userId, type "goWork"|"goHome", routeSectionIds:[id]}: the roads a user follows. */
    public static final String ATTENTION = "attentionRoads";
    /** Rows {userId, homeAddress, homeLocation, companyAddress, companyLocation}. */
    public static final String ADDRESSES = "homeAndOffice";
    /** Rows {userId, type, startTime[, endTime]}: commute trips with the road broadcast on. */
    public static final String TRIPS = "trips";

    static void register(Backend b) {
        JsonElement seed = Seed.load(b, "traffic.json");
        for (String table : new String[]{SECTIONS, "recommendRoads", "roadVideos", "luboTags"}) {
            for (JsonElement row : seed.getAsJsonObject().getAsJsonArray(table)) {
                b.store().table(table).add(row.getAsJsonObject());
            }
        }

        // ?city&cityAdcode: the city's sections; ?type: the sections the caller follows for it.
        b.route("GET", "go/cityTraffic", new Backend.Handler() {
            @Override
            public Object handle(Request request) {
                List<JsonObject> found = new ArrayList<>();
                String type = request.query("type");
                if (type != null) {
                    for (JsonElement id : attention(request, request.user().userId, type).getAsJsonArray("routeSectionIds")) {
                        found.add(summary(section(request, id.getAsLong())));
                    }
                } else {
                    for (JsonObject section : request.store().table(SECTIONS)) {
                        if (section.get("cityAdcode").getAsString().equals(request.query("cityAdcode"))) {
                            found.add(summary(section));
                        }
                    }
                }
                return found;
            }
        });
        b.route("GET", "go/trafficDetail", new Backend.Handler() {
            @Override
            public Object handle(Request request) {
                JsonObject section = section(request, Long.parseLong(request.query("routeSectionId")));
                JsonObject detail = new JsonObject();
                detail.add("routeSection", summary(section));
                detail.add("events", section.get("events"));
                detail.add("imgs", section.get("imgs"));
                return detail;
            }
        });
        b.route("GET", "go/recommendRoute", new Backend.Handler() {
            @Override
            public Object handle(Request request) {
                List<JsonObject> found = new ArrayList<>();
                for (JsonObject recommend : request.store().table("recommendRoads")) {
                    if (recommend.get("type").getAsString().equals(request.query("type"))) {
                        for (JsonElement id : recommend.getAsJsonArray("routeSectionIds")) {
                            found.add(summary(section(request, id.getAsLong())));
                        }
                    }
                }
                return found;
            }
        });
        // {routeSectionIds, type}: the roads followed for the commute from now on.
        b.route("POST", "go/setAttentionRS", new Backend.Handler() {
            @Override
            public Object handle(Request request) throws Exception {
                long userId = request.user().userId;
                JsonObject body = request.json();
                JsonArray ids = body.getAsJsonArray("routeSectionIds");
                if (ids == null || ids.size() == 0) {
                    throw new Backend.Fail("请选择关注道路");
                }
                for (JsonElement id : ids) {
                    section(request, id.getAsLong());
                }
                attention(request, userId, body.get("type").getAsString()).add("routeSectionIds", ids);
                return null;
            }
        });
        b.route("POST", "go/setAddress", new Backend.Handler() {
            @Override
            public Object handle(Request request) throws Exception {
                long userId = request.user().userId;
                JsonObject address = request.json();
                for (String key : new String[]{"homeAddress", "homeLocation", "companyAddress", "companyLocation"}) {
                    if (AccountRoutes.text(address, key) == null) {
                        throw new Backend.Fail("请设置家和公司的位置");
                    }
                }
                request.store().table(ADDRESSES).remove(address(request, userId));
                address.addProperty("userId", userId);
                request.store().table(ADDRESSES).add(address);
                return null;
            }
        });
        // The caller's address, or null (also for a guest).
        b.route("GET", "go/getAddress", new Backend.Handler() {
            @Override
            public Object handle(Request request) {
                Store.User user = request.userOrNull();
                JsonObject address = user == null ? null : address(request, user.userId);
                if (address == null) {
                    return null;
                }
                JsonObject answer = address.deepCopy();
                answer.remove("userId");
                return answer;
            }
        });
        b.route("GET", "go/startTrip", new Backend.Handler() {
            @Override
            public Object handle(Request request) {
                long userId = request.user().userId;
                endTrips(request, userId);
                JsonObject trip = new JsonObject();
                trip.addProperty("userId", userId);
                trip.addProperty("type", AccountRoutes.required(request.query("type"), "缺少行程类型"));
                trip.addProperty("startTime", System.currentTimeMillis());
                request.store().table(TRIPS).add(trip);
                return null;
            }
        });
        b.route("GET", "go/endTrip", new Backend.Handler() {
            @Override
            public Object handle(Request request) {
                endTrips(request, request.user().userId);
                return null;
            }
        });
        // The city's road videos: ?city = its adcode.
        b.route("GET", "go/goVideo", new Backend.Handler() {
            @Override
            public Object handle(Request request) {
                List<JsonObject> found = new ArrayList<>();
                for (JsonObject video : request.store().table("roadVideos")) {
                    if (video.get("cityAdcode").getAsString().equals(request.query("city"))) {
                        found.add(video);
                    }
                }
                return found;
            }
        });
        // Parts "pic" and "voice" of a road broadcast; their file ids as strings.
        b.route("POST", "user/lubo", new Backend.Handler() {
            @Override
            public Object handle(Request request) throws Exception {
                request.user();
                Request.Part pic = request.part("pic");
                Request.Part voice = request.part("voice");
                if (pic == null || voice == null) {
                    throw new Backend.Fail("缺少图片或语音");
                }
                Map<String, String> ids = new LinkedHashMap<>();
                ids.put("picId", String.valueOf(FileRoutes.store(request, pic)));
                ids.put("voiceId", String.valueOf(FileRoutes.store(request, voice)));
                Map<String, Object> answer = new LinkedHashMap<>();
                answer.put("data", ids);
                return answer;
            }
        });
    }

    /** The section as the lists show it: no events or pictures, only their numbers. */
    private static JsonObject summary(JsonObject section) {
        JsonObject summary = new JsonObject();
        for (String key : new String[]{"id", "vname", "tplColor", "avgSpeed"}) {
            summary.add(key, section.get(key));
        }
        summary.addProperty("eventNum", section.getAsJsonArray("events").size());
        summary.addProperty("imgNum", section.getAsJsonArray("imgs").size());
        return summary;
    }

    private static JsonObject section(Request request, long id) {
        for (JsonObject section : request.store().table(SECTIONS)) {
            if (section.get("id").getAsLong() == id) {
                return section;
            }
        }
        throw new Backend.Fail(404, "路段不存在");
    }

    /** The user's followed roads of a type, created empty on first use. */
    private static JsonObject attention(Request request, long userId, String type) {
        for (JsonObject row : request.store().table(ATTENTION)) {
            if (row.get("userId").getAsLong() == userId && row.get("type").getAsString().equals(type)) {
                return row;
            }
        }
        JsonObject row = new JsonObject();
        row.addProperty("userId", userId);
        row.addProperty("type", type);
        row.add("routeSectionIds", new JsonArray());
        request.store().table(ATTENTION).add(row);
        return row;
    }

    private static JsonObject address(Request request, long userId) {
        for (JsonObject row : request.store().table(ADDRESSES)) {
            if (row.get("userId").getAsLong() == userId) {
                return row;
            }
        }
        return null;
    }

    private static void endTrips(Request request, long userId) {
        for (JsonObject trip : request.store().table(TRIPS)) {
            if (trip.get("userId").getAsLong() == userId && !trip.has("endTime")) {
                trip.addProperty("endTime", System.currentTimeMillis());
            }
        }
    }
}
