// Part of the backend stand-in: cars, violations, fines, licence points and 4S dealers. The registry
// of cars, their violations, the driving licences and the dealers are seed (seed/cars.json); bindings,
// "not my car" marks, decisions issued by dealVio, spot and dealer comments, header pictures and
// payment attempts are state. The payment page it hands out shows the fine and stays unpaid: only a
// test's call to markPaid pays a fine.
package standin.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public final class CarRoutes {

    private static final int PAGE_SIZE = 10;

    static void register(Backend b) {
        JsonElement seed = Seed.load(b, "cars.json");
        if (seed != null) {
            for (String table : new String[]{"vehicles", "licences", "violations", "dealers"}) {
                for (JsonElement row : seed.getAsJsonObject().getAsJsonArray(table)) {
                    b.store().table(table).add(row.getAsJsonObject());
                }
            }
            // The dealers' activity pages join the web pages HomeRoutes serves (p/page/{name}).
            for (JsonElement page : seed.getAsJsonObject().getAsJsonArray("pages")) {
                b.store().table("pages").add(page.getAsJsonObject());
            }
            for (JsonObject dealer : b.store().table("dealers")) {
                for (JsonElement comment : dealer.getAsJsonArray("comments")) {
                    JsonObject row = comment.getAsJsonObject();
                    row.addProperty("id", b.store().nextId("foursComment"));
                    row.addProperty("fsId", dealer.get("id").getAsLong());
                    b.store().table("foursComments").add(row);
                }
            }
        }
        registerCars(b);
        registerViolations(b);
        registerDealers(b);
    }

    // ---- cars ----

    private static void registerCars(Backend b) {
        // The user's bound cars (status "1"), then the registry's cars of the user's mobile that are
        // neither bound nor marked "not my car" (status "0").
        b.route("GET", "v2/getUserVehList", new Backend.Handler() {
            @Override
            public Object handle(Request request) {
                Store.User user = request.user();
                Store store = request.store();
                List<JsonObject> list = new ArrayList<>();
                for (JsonObject binding : store.table("bindings")) {
                    if (binding.get("userId").getAsLong() == user.userId) {
                        list.add(vehicle(store, registryCar(store, str(binding, "hphm"), str(binding, "hpzl")), "1"));
                    }
                }
                for (JsonObject car : store.table("vehicles")) {
                    if (car.get("ownerMobile").getAsString().equals(user.mobile)
                            && find(store, "bindings", user, str(car, "hphm"), str(car, "hpzl")) == null
                            && find(store, "notMyCar", user, str(car, "hphm"), str(car, "hpzl")) == null) {
                        JsonObject suggested = vehicle(store, car, "0");
                        suggested.remove("sfzmhm");
                        list.add(suggested);
                    }
                }
                return list;
            }
        });
        // Binds a registry car when the plate, its type and the owner's ID number's last six match.
        b.route("GET", "doUserVehiclebind", new Backend.Handler() {
            @Override
            public Object handle(Request request) {
                Store.User user = request.user();
                JsonObject car = registryCar(request.store(), request.query("hphm"), request.query("hpzl"));
                String last6 = request.query("sfzmhm");
                if (car == null) {
                    throw new Backend.Fail("未查询到该车辆，请核对车牌号和车辆类型");
                }
                if (last6 == null || last6.length() != 6 || !str(car, "sfzmhm").toUpperCase().endsWith(last6.toUpperCase())) {
                    throw new Backend.Fail("身份证号后六位与车主信息不符");
                }
                bind(request.backend(), user, str(car, "hphm"), str(car, "hpzl"));
                return null;
            }
        });
        b.route("GET", "doUserVehicleUnbind", new Backend.Handler() {
            @Override
            public Object handle(Request request) {
                Store.User user = request.user();
                request.store().table("bindings").remove(binding(request, user));
                return null;
            }
        });
        b.route("GET", "notMyCar", new Backend.Handler() {
            @Override
            public Object handle(Request request) {
                Store.User user = request.user();
                JsonObject mark = key(user, request.query("hphm"), request.query("hpzl"));
                if (find(request.store(), "notMyCar", user, request.query("hphm"), request.query("hpzl")) == null) {
                    request.store().table("notMyCar").add(mark);
                }
                return null;
            }
        });
        // MyCayInfoDTO{userVehicle: MyVehicle, njrq}.
        b.route("GET", "getUserVehDetail", new Backend.Handler() {
            @Override
            public Object handle(Request request) {
                Store.User user = request.user();
                JsonObject binding = binding(request, user);
                JsonObject car = registryCar(request.store(), str(binding, "hphm"), str(binding, "hpzl"));
                JsonObject myVehicle = vehicle(request.store(), car, "1");
                myVehicle.addProperty("uid", String.valueOf(user.userId));
                myVehicle.addProperty("ppcx", str(car, "ppcx"));
                myVehicle.add("bjtpId", binding.get("bjtpId"));
                JsonObject detail = new JsonObject();
                detail.add("userVehicle", myVehicle);
                detail.add("njrq", car.get("njrq"));
                return detail;
            }
        });
        // The header picture of a bound car: an uploaded file's id.
        b.route("GET", "doChangeBgimg", new Backend.Handler() {
            @Override
            public Object handle(Request request) {
                Store.User user = request.user();
                JsonObject binding = binding(request, user);
                String id = request.query("id");
                if (id == null || !id.matches("\\d{1,18}") || request.store().file(Long.parseLong(id)) == null) {
                    throw new Backend.Fail("图片不存在");
                }
                binding.addProperty("bjtpId", Long.parseLong(id));
                Map<String, String> answer = new LinkedHashMap<>();
                answer.put("id", id);
                return answer;
            }
        });
    }

    /** Binds a registry car to the user (again binding it is refused). */
    public static void bind(Backend backend, Store.User user, String hphm, String hpzl) {
        Store store = backend.store();
        synchronized (store) {
            if (find(store, "bindings", user, hphm, hpzl) != null) {
                throw new Backend.Fail("该车辆已绑定");
            }
            JsonObject binding = key(user, hphm, hpzl);
            binding.addProperty("bjtpId", 0);
            store.table("bindings").add(binding);
            store.table("notMyCar").remove(find(store, "notMyCar", user, hphm, hpzl));
        }
    }

    // ---- violations, fines, licences ----

    private static void registerViolations(Backend b) {
        // A bound car's violations, newest first, PAGE_SIZE a page; clbj=1 = decided but unpaid.
        b.route("GET", "v2/getVioList", new Backend.Handler() {
            @Override
            public Object handle(Request request) {
                Store.User user = request.user();
                binding(request, user);
                boolean unpaidOnly = "1".equals(request.query("clbj"));
                List<JsonObject> list = new ArrayList<>();
                for (JsonObject violation : ofCar(request.store(), request.query("hphm"), request.query("hpzl"))) {
                    if (!unpaidOnly || unpaid(violation)) {
                        list.add(violation);
                    }
                }
                return page(list, request.query("page"));
            }
        });
        // How often each behaviour was recorded at a spot: [{wfxw, wfxwmc, wfcs}], most first.
        b.route("GET", "getVioPlaceDatum", new Backend.Handler() {
            @Override
            public Object handle(Request request) {
                request.user();
                Map<String, JsonObject> byBehaviour = new LinkedHashMap<>();
                for (JsonObject violation : request.store().table("violations")) {
                    if (atPlace(violation, request.query("cjjg"), request.query("wfdd"))) {
                        JsonObject group = byBehaviour.get(str(violation, "wfxw"));
                        if (group == null) {
                            group = new JsonObject();
                            group.addProperty("wfxw", str(violation, "wfxw"));
                            group.addProperty("wfxwmc", str(violation, "wfxwmc"));
                            group.addProperty("wfcs", "0");
                            byBehaviour.put(str(violation, "wfxw"), group);
                        }
                        group.addProperty("wfcs", String.valueOf(group.get("wfcs").getAsLong() + 1));
                    }
                }
                List<JsonObject> groups = new ArrayList<>(byBehaviour.values());
                Collections.sort(groups, new Comparator<JsonObject>() {
                    @Override
                    public int compare(JsonObject a, JsonObject b) {
                        return Long.compare(b.get("wfcs").getAsLong(), a.get("wfcs").getAsLong());
                    }
                });
                return groups;
            }
        });
        // Comments on a spot, newest first: {avatar, nick, comment, publishDate}.
        b.route("GET", "getVioplaceCommentList", new Backend.Handler() {
            @Override
            public Object handle(Request request) {
                request.user();
                List<JsonObject> list = new ArrayList<>();
                for (JsonObject comment : request.store().table("placeComments")) {
                    if (atPlace(comment, request.query("cjjg"), request.query("wfdd"))) {
                        JsonObject shown = comment.deepCopy();
                        shown.remove("cjjg");
                        shown.remove("wfdd");
                        list.add(0, shown);
                    }
                }
                return page(list, request.query("page"));
            }
        });
        b.route("GET", "doSaveVioplaceComment", new Backend.Handler() {
            @Override
            public Object handle(Request request) {
                Store.User user = request.user();
                JsonObject comment = new JsonObject();
                comment.addProperty("comment", AccountRoutes.required(request.query("comment"), "请输入评论内容"));
                comment.addProperty("cjjg", AccountRoutes.required(request.query("cjjg"), "违章地点不明"));
                comment.addProperty("wfdd", request.query("wfdd"));
                comment.addProperty("nick", user.nickname);
                comment.addProperty("avatar", user.avatar);
                comment.addProperty("publishDate", String.valueOf(System.currentTimeMillis()));
                request.store().table("placeComments").add(comment);
                return null;
            }
        });
        b.route("GET", "getDrvInfo", new Backend.Handler() {
            @Override
            public Object handle(Request request) {
                request.user();
                JsonObject licence = licence(request.store(), request.query("sfzmhm"));
                if (licence == null) {
                    throw new Backend.Fail("未查询到驾驶证信息");
                }
                return shown(licence);
            }
        });
        // A licence is shown to whoever knows its number and the last four digits of its phone.
        b.route("GET", "getValidatedDrvInfo", new Backend.Handler() {
            @Override
            public Object handle(Request request) {
                request.user();
                JsonObject licence = licence(request.store(), request.query("jszh"));
                String sjhm = request.query("sjhm");
                if (licence == null || sjhm == null || sjhm.length() != 4 || !str(licence, "sjhm").endsWith(sjhm)) {
                    throw new Backend.Fail("驾驶证号或手机号后四位不正确");
                }
                return shown(licence);
            }
        });
        // Handles an undecided violation (issues the decision, jdsbh, and takes its points off the
        // licence) or finds a decided one; answers its payment page {jkurl, jdsbh}.
        b.route("GET", "dealVio", new Backend.Handler() {
            @Override
            public Object handle(Request request) {
                Store.User user = request.user();
                Store store = request.store();
                JsonObject violation = null;
                for (JsonObject row : store.table("violations")) {
                    if ((request.query("xh") != null && request.query("xh").equals(str(row, "xh")))
                            || (request.query("jdsbh") != null && request.query("jdsbh").equals(str(row, "jdsbh")))) {
                        violation = row;
                    }
                }
                if (violation == null || find(store, "bindings", user, str(violation, "hphm"), str(violation, "hpzl")) == null) {
                    throw new Backend.Fail("未查询到该违法记录");
                }
                if (violation.get("clbj").getAsInt() == 0) {
                    if (violation.get("kcl").getAsInt() != 1) {
                        throw new Backend.Fail(str(violation, "bkcl_reason") != null ? str(violation, "bkcl_reason") : "该违法不能在线处理");
                    }
                    JsonObject licence = licence(store, request.query("jszh"));
                    if (licence == null) {
                        throw new Backend.Fail("未查询到驾驶证信息");
                    }
                    int ljjf = Integer.parseInt(str(licence, "ljjf")) + violation.get("wfjfs").getAsInt();
                    if (ljjf >= 12) {
                        throw new Backend.Fail("驾驶证记分将满12分，不能在线处理");
                    }
                    licence.addProperty("ljjf", String.valueOf(ljjf));
                    violation.addProperty("clbj", 1);
                    violation.addProperty("jkbj", 0);
                    violation.addProperty("jdsbh", String.format(Locale.US, "%s%010d", str(violation, "cjjg").substring(0, 6),
                            store.nextId("jdsbh")));
                    violation.addProperty("jszh", str(licence, "jszh"));
                    violation.addProperty("clsj", System.currentTimeMillis());
                    violation.addProperty("cljg", str(violation, "fsjg"));
                }
                Map<String, String> answer = new LinkedHashMap<>();
                answer.put("jkurl", payPage(request, user, violation));
                answer.put("jdsbh", str(violation, "jdsbh"));
                return answer;
            }
        });
        // Fines to pay (decided, unpaid) of a licence or of a plate, as ViolationInfo.
        b.route("GET", "v2/getPayListByJszh", new Backend.Handler() {
            @Override
            public Object handle(Request request) {
                request.user();
                String jszh = AccountRoutes.required(request.query("jszh"), "请输入驾驶证号");
                List<JsonObject> list = new ArrayList<>();
                for (JsonObject violation : request.store().table("violations")) {
                    if (unpaid(violation) && jszh.equalsIgnoreCase(str(violation, "jszh"))) {
                        list.add(violation);
                    }
                }
                return list;
            }
        });
        b.route("GET", "v2/getPayListByHp", new Backend.Handler() {
            @Override
            public Object handle(Request request) {
                request.user();
                List<JsonObject> list = new ArrayList<>();
                for (JsonObject violation : ofCar(request.store(), request.query("hphm"), request.query("hpzl"))) {
                    if (unpaid(violation)) {
                        list.add(violation);
                    }
                }
                return list;
            }
        });
        b.route("GET", "v2/getPayUrl", new Backend.Handler() {
            @Override
            public Object handle(Request request) {
                Store.User user = request.user();
                JsonObject violation = byJdsbh(request.store(), request.query("jdsbh"));
                if (violation == null) {
                    throw new Backend.Fail("未查询到该决定书编号");
                }
                if (!unpaid(violation)) {
                    throw new Backend.Fail("该决定书已缴款");
                }
                Map<String, String> answer = new LinkedHashMap<>();
                answer.put("jkurl", payPage(request, user, violation));
                return answer;
            }
        });
        // The payment service's page: the fine and whether it is paid.
        b.routeAt("/", "GET", "jk/{jdsbh}", new Backend.Handler() {
            @Override
            public Object handle(Request request) {
                JsonObject violation = byJdsbh(request.store(), request.path("jdsbh"));
                if (violation == null) {
                    throw new Backend.Fail(404, "缴款单不存在");
                }
                String page = "<html><head><meta charset=\"utf-8\"><title>交通违法缴款</title></head><body>"
                        + "<p>决定书编号：" + str(violation, "jdsbh") + "</p><p>" + str(violation, "wfxwmc") + "</p>"
                        + "<p>罚款：" + str(violation, "fkje") + "元　滞纳金：" + str(violation, "znj") + "元</p>"
                        + "<h3>" + (unpaid(violation) ? "未缴款" : "已缴款") + "</h3></body></html>";
                return new Backend.Raw("text/html; charset=utf-8", page.getBytes(StandardCharsets.UTF_8));
            }
        });
        // "完成" on the payment page: the attempt is recorded; whether it was paid is the payment
        // service's word alone (markPaid).
        b.route("GET", "doFinishPay", new Backend.Handler() {
            @Override
            public Object handle(Request request) {
                Store.User user = request.user();
                JsonObject violation = byJdsbh(request.store(), request.query("jdsbh"));
                if (violation == null) {
                    throw new Backend.Fail("未查询到该决定书编号");
                }
                JsonObject attempt = new JsonObject();
                attempt.addProperty("userId", user.userId);
                attempt.addProperty("jdsbh", str(violation, "jdsbh"));
                attempt.addProperty("time", System.currentTimeMillis());
                request.store().table("payAttempts").add(attempt);
                Map<String, String> answer = new LinkedHashMap<>();
                answer.put("jdsbh", str(violation, "jdsbh"));
                answer.put("jkbj", str(violation, "jkbj"));
                return answer;
            }
        });
    }

    /**
     * The payment service's word that the fine of this decision is paid: the violation is marked
     * paid and its payment order becomes a bill (MeRoutes.markPaid). False when there is no such
     * decision.
     */
    public static boolean markPaid(Backend backend, String jdsbh) {
        Store store = backend.store();
        synchronized (store) {
            JsonObject violation = byJdsbh(store, jdsbh);
            if (violation == null) {
                return false;
            }
            violation.addProperty("jkbj", 1);
            MeRoutes.markPaid(store, jdsbh);
            return true;
        }
    }

    /** The payment page's address; the fine becomes a payment order of the user (once). */
    private static String payPage(Request request, Store.User user, JsonObject violation) {
        String jdsbh = str(violation, "jdsbh");
        boolean ordered = false;
        for (JsonObject order : request.store().table(MeRoutes.PAY_ORDERS)) {
            ordered |= order.get("userId").getAsLong() == user.userId && jdsbh.equals(str(order, "jdsbh"));
        }
        if (!ordered) {
            JsonObject order = new JsonObject();
            order.addProperty("userId", user.userId);
            order.addProperty("jdsbh", jdsbh);
            for (String key : new String[]{"wfxwmc", "wfdz", "wfjfs", "fkje", "znj"}) {
                order.addProperty(key, str(violation, key));
            }
            order.addProperty("hjje", violation.get("fkje").getAsBigDecimal().add(violation.get("znj").getAsBigDecimal())
                    .stripTrailingZeros().toPlainString());
            request.store().table(MeRoutes.PAY_ORDERS).add(order);
        }
        // The address points back at this local server's own jk/{jdsbh} page rather than at a
        // payment service, so nothing the user does on that page pays the fine.
        return request.backend().url() + "/jk/" + jdsbh;
    }

    // ---- 4S dealers ----

    private static void registerDealers(Backend b) {
        // The dealers of the car's brand, nearest first, with the distance from lat/lng.
        b.route("GET", "getNearByFours", new Backend.Handler() {
            @Override
            public Object handle(Request request) {
                request.user();
                Store store = request.store();
                JsonObject car = registryCar(store, request.query("hphm"), request.query("hpzl"));
                double lat = Double.parseDouble(AccountRoutes.required(request.query("lat"), "定位失败"));
                double lng = Double.parseDouble(AccountRoutes.required(request.query("lng"), "定位失败"));
                final Map<JsonObject, Double> metres = new LinkedHashMap<>();
                for (JsonObject dealer : store.table("dealers")) {
                    if (car == null || str(car, "brand").equals(str(dealer, "brand"))) {
                        String[] location = str(dealer, "location").split(",");
                        metres.put(dealer, distance(lat, lng, Double.parseDouble(location[1]), Double.parseDouble(location[0])));
                    }
                }
                List<JsonObject> dealers = new ArrayList<>(metres.keySet());
                Collections.sort(dealers, new Comparator<JsonObject>() {
                    @Override
                    public int compare(JsonObject a, JsonObject b) {
                        return Double.compare(metres.get(a), metres.get(b));
                    }
                });
                List<JsonObject> list = new ArrayList<>();
                for (JsonObject dealer : dealers) {
                    double m = metres.get(dealer);
                    JsonObject item = new JsonObject();
                    item.addProperty("distance", m < 1000 ? Math.round(m) + "m" : String.format(Locale.US, "%.1fkm", m / 1000));
                    item.add("activity", dealer.get("activity"));
                    item.add("fsInfo", foursInfo(store, dealer));
                    list.add(item);
                }
                return list;
            }
        });
        // A dealer's comments, newest first, PAGE_SIZE at a time before the commentId cursor.
        b.route("GET", "getFoursComment/{id}", new Backend.Handler() {
            @Override
            public Object handle(Request request) {
                request.user();
                String cursor = request.query("commentId");
                JsonArray items = new JsonArray();
                List<JsonObject> comments = comments(request.store(), Long.parseLong(request.path("id")));
                for (int i = comments.size() - 1; i >= 0 && items.size() < PAGE_SIZE; i--) {
                    JsonObject row = comments.get(i);
                    if (cursor == null || row.get("id").getAsLong() < Long.parseLong(cursor)) {
                        JsonObject fsComment = new JsonObject();
                        for (String key : new String[]{"id", "text", "commentTime", "star", "img1", "img2", "img3"}) {
                            fsComment.add(key, row.get(key));
                        }
                        JsonObject user = new JsonObject();
                        user.add("nickname", row.get("nickname"));
                        user.add("avatar", row.get("avatar"));
                        JsonObject item = new JsonObject();
                        item.add("fsComment", fsComment);
                        item.add("user", user);
                        items.add(item);
                    }
                }
                JsonObject answer = new JsonObject();
                answer.add("comment", items);
                return answer;
            }
        });
        // {fsId, star 1..5, text, img1..img3 (uploaded file ids)}.
        b.route("POST", "doCommentFours", new Backend.Handler() {
            @Override
            public Object handle(Request request) throws Exception {
                Store.User user = request.user();
                JsonObject body = request.json();
                long fsId = body.has("fsId") ? body.get("fsId").getAsLong() : 0;
                boolean known = false;
                for (JsonObject dealer : request.store().table("dealers")) {
                    known |= dealer.get("id").getAsLong() == fsId;
                }
                int star = body.has("star") ? body.get("star").getAsInt() : 0;
                String text = AccountRoutes.text(body, "text");
                if (!known || star < 1 || star > 5 || text == null || text.trim().isEmpty()) {
                    throw new Backend.Fail("请选择评分并填写评论");
                }
                JsonObject row = new JsonObject();
                row.addProperty("id", request.store().nextId("foursComment"));
                row.addProperty("fsId", fsId);
                row.addProperty("star", star);
                row.addProperty("text", text);
                row.addProperty("commentTime", System.currentTimeMillis());
                for (String img : new String[]{"img1", "img2", "img3"}) {
                    row.addProperty(img, AccountRoutes.text(body, img));
                }
                row.addProperty("nickname", user.nickname);
                row.addProperty("avatar", user.avatar);
                request.store().table("foursComments").add(row);
                Map<String, String> answer = new LinkedHashMap<>();
                answer.put("id", row.get("id").getAsString());
                return answer;
            }
        });
    }

    /** FoursInfo: the star is the mean of its comments' stars to the half ("4.5"). */
    private static JsonObject foursInfo(Store store, JsonObject dealer) {
        List<JsonObject> comments = comments(store, dealer.get("id").getAsLong());
        double sum = 0;
        for (JsonObject comment : comments) {
            sum += comment.get("star").getAsInt();
        }
        JsonObject info = new JsonObject();
        for (String key : new String[]{"id", "name", "address", "tel", "location"}) {
            info.add(key, dealer.get(key));
        }
        info.addProperty("star", String.format(Locale.US, "%.1f", comments.isEmpty() ? 0 : Math.round(sum / comments.size() * 2) / 2.0));
        info.addProperty("commentNum", comments.size());
        info.addProperty("photoId", 0);
        return info;
    }

    private static List<JsonObject> comments(Store store, long fsId) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject comment : store.table("foursComments")) {
            if (comment.get("fsId").getAsLong() == fsId) {
                list.add(comment);
            }
        }
        return list;
    }

    private static double distance(double lat1, double lng1, double lat2, double lng2) {
        double dLat = Math.toRadians(lat2 - lat1);
        double dLng = Math.toRadians(lng2 - lng1);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 2 * 6371000 * Math.asin(Math.sqrt(a));
    }

    // ---- rows ----

    private static String str(JsonObject row, String key) {
        return AccountRoutes.text(row, key);
    }

    private static JsonObject key(Store.User user, String hphm, String hpzl) {
        JsonObject row = new JsonObject();
        row.addProperty("userId", user.userId);
        row.addProperty("hphm", hphm);
        row.addProperty("hpzl", hpzl);
        return row;
    }

    private static JsonObject find(Store store, String table, Store.User user, String hphm, String hpzl) {
        for (JsonObject row : store.table(table)) {
            if (row.get("userId").getAsLong() == user.userId && str(row, "hphm").equals(hphm) && str(row, "hpzl").equals(hpzl)) {
                return row;
            }
        }
        return null;
    }

    /** The user's binding of the requested car; refused when the car is not the user's. */
    private static JsonObject binding(Request request, Store.User user) {
        JsonObject binding = find(request.store(), "bindings", user, request.query("hphm"), request.query("hpzl"));
        if (binding == null) {
            throw new Backend.Fail("该车辆未绑定");
        }
        return binding;
    }

    private static JsonObject registryCar(Store store, String hphm, String hpzl) {
        for (JsonObject car : store.table("vehicles")) {
            if (str(car, "hphm").equals(hphm) && str(car, "hpzl").equals(hpzl)) {
                return car;
            }
        }
        return null;
    }

    /** Vehicle: the registry's fields with the counts of undecided (wcl) and unpaid (wjk) fines. */
    private static JsonObject vehicle(Store store, JsonObject car, String status) {
        int wcl = 0;
        int wjk = 0;
        for (JsonObject violation : ofCar(store, str(car, "hphm"), str(car, "hpzl"))) {
            wcl += violation.get("clbj").getAsInt() == 0 ? 1 : 0;
            wjk += unpaid(violation) ? 1 : 0;
        }
        JsonObject vehicle = new JsonObject();
        for (String key : new String[]{"hphm", "hpzl", "sfzmhm", "sfzmmc", "brandImage", "series"}) {
            vehicle.add(key, car.get(key));
        }
        vehicle.addProperty("status", status);
        vehicle.addProperty("wcl", String.valueOf(wcl));
        vehicle.addProperty("wjk", String.valueOf(wjk));
        return vehicle;
    }

    /** A car's violations, newest first. */
    private static List<JsonObject> ofCar(Store store, String hphm, String hpzl) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject violation : store.table("violations")) {
            if (str(violation, "hphm").equals(hphm) && str(violation, "hpzl").equals(hpzl)) {
                list.add(violation);
            }
        }
        Collections.sort(list, new Comparator<JsonObject>() {
            @Override
            public int compare(JsonObject a, JsonObject b) {
                return Long.compare(b.get("wfsj").getAsLong(), a.get("wfsj").getAsLong());
            }
        });
        return list;
    }

    private static boolean unpaid(JsonObject violation) {
        return violation.get("clbj").getAsInt() == 1 && violation.get("jkbj").getAsInt() == 0;
    }

    private static boolean atPlace(JsonObject row, String cjjg, String wfdd) {
        return cjjg != null && cjjg.equals(str(row, "cjjg")) && (wfdd == null || wfdd.equals(str(row, "wfdd")));
    }

    private static JsonObject byJdsbh(Store store, String jdsbh) {
        for (JsonObject violation : store.table("violations")) {
            if (jdsbh != null && jdsbh.equals(str(violation, "jdsbh"))) {
                return violation;
            }
        }
        return null;
    }

    /** A licence by its number or its holder's ID number. */
    private static JsonObject licence(Store store, String number) {
        for (JsonObject licence : store.table("licences")) {
            if (number != null && (number.equalsIgnoreCase(str(licence, "jszh")) || number.equalsIgnoreCase(str(licence, "sfzmhm")))) {
                return licence;
            }
        }
        return null;
    }

    /** DriverLicence: the record without its phone number. */
    private static JsonObject shown(JsonObject licence) {
        JsonObject shown = licence.deepCopy();
        shown.remove("sjhm");
        return shown;
    }

    private static List<JsonObject> page(List<JsonObject> list, String page) {
        int from = (page == null ? 0 : Integer.parseInt(page) - 1) * PAGE_SIZE;
        return new ArrayList<>(list.subList(Math.max(0, Math.min(from, list.size())), Math.max(0, Math.min(from + PAGE_SIZE, list.size()))));
    }
}
