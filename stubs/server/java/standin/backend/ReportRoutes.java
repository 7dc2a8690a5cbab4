// Part of the backend stand-in: the exposure board: 举报 (report/jubao) and 爆料 (report/baoliao)
// reports, their comments and likes, the reporter profile of a user, the wfxw behaviours per city
// and the board notices (seed/report.json, with some reviewed reports), and reward claims: a claim
// is recorded and nothing is paid; a report is prized only by a test's markPrized.
package standin.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

public final class ReportRoutes {

    /** Rows of the app's ViolationReport keys; one id sequence ("report") for both tables. */
    public static final String JUBAO = "jubao";
    public static final String BAOLIAO = "baoliao";
    /** Rows of the app's ViolationReportComment keys (type "0" texts only). */
    public static final String COMMENTS = "reportComments";
    /** Rows {uid, zfbAccount, unionpayAccount, reportIds, time} of getAward. */
    public static final String AWARD_CLAIMS = "awardClaims";
    private static final String LIKES = "reportLikes";
    private static final String REPORTERS = "reporters";
    private static final String WFXW = "wfxw";
    private static final String NOTICES = "reportNotices";
    private static final int PAGE_SIZE = 10;
    /** Reports per section of the board's index. */
    private static final int INDEX_SIZE = 4;

    static void register(Backend b) {
        JsonElement seed = Seed.load(b, "report.json");
        final Store store = b.store();
        for (String[] table : new String[][]{{WFXW, WFXW}, {NOTICES, "notices"}, {JUBAO, JUBAO}, {BAOLIAO, BAOLIAO}}) {
            for (JsonElement row : seed.getAsJsonObject().getAsJsonArray(table[1])) {
                if (table[0].equals(JUBAO) || table[0].equals(BAOLIAO)) {
                    row.getAsJsonObject().addProperty("id", store.nextId("report"));
                }
                store.table(table[0]).add(row.getAsJsonObject());
            }
        }

        // The board of a city: the newest reports of each section and the notices.
        b.route("GET", "report/appIndex", new Backend.Handler() {
            @Override
            public Object handle(Request r) {
                String city = r.query("cityAdcode");
                JsonObject index = new JsonObject();
                index.add("yjjb", array(page(store.table(JUBAO), null, INDEX_SIZE, "cityAdcode", city)));
                index.add("lkfx", array(page(store.table(BAOLIAO), null, INDEX_SIZE, "cityAdcode", city, "blzl", "1")));
                index.add("wfbg", array(page(store.table(BAOLIAO), null, INDEX_SIZE, "cityAdcode", city, "blzl", "2")));
                index.add("lntc", array(page(store.table(BAOLIAO), null, INDEX_SIZE, "cityAdcode", city, "blzl", "3")));
                index.add("reportNotice", array(store.table(NOTICES)));
                return index;
            }
        });
        b.route("GET", "report/jubao", new Backend.Handler() {
            @Override
            public Object handle(Request r) {
                return page(store.table(JUBAO), r.query("lastId"), PAGE_SIZE, "cityAdcode", r.query("cityAdcode"));
            }
        });
        b.route("GET", "report/baoliao", new Backend.Handler() {
            @Override
            public Object handle(Request r) {
                return page(store.table(BAOLIAO), r.query("lastId"), PAGE_SIZE,
                        "cityAdcode", r.query("cityAdcode"), "blzl", r.query("blzl"));
            }
        });
        b.route("GET", "report/wfxw", new Backend.Handler() {
            @Override
            public Object handle(Request r) {
                return page(store.table(WFXW), null, Integer.MAX_VALUE, "cityAdcode", r.query("cityAdcode"));
            }
        });
        b.route("POST", "report/baoliao", new Backend.Handler() {
            @Override
            public Object handle(Request r) throws Exception {
                Store.User user = r.user();
                JsonObject report = r.json();
                if (isEmpty(text(report, "blzl")) || isEmpty(text(report, "xqms"))) {
                    throw new Backend.Fail("请填写爆料类型和内容");
                }
                add(store, BAOLIAO, report, user);
                return null;
            }
        });
        // Real name only: the reporter's ID number, phone and name are required and kept as the
        // user's reporter profile.
        b.route("POST", "report/jubao", new Backend.Handler() {
            @Override
            public Object handle(Request r) throws Exception {
                Store.User user = r.user();
                JsonObject report = r.json();
                if (isEmpty(text(report, "reportSfzhm")) || isEmpty(text(report, "reportSjhm")) || isEmpty(text(report, "reporter"))) {
                    throw new Backend.Fail("请填写举报人身份证号码、手机号和姓名");
                }
                List<JsonObject> behaviour = page(store.table(WFXW), null, 1,
                        "cityAdcode", text(report, "cityAdcode"), "wfxw", text(report, "wfxw"));
                if (behaviour.isEmpty()) {
                    throw new Backend.Fail("请选择违章类型");
                }
                report.addProperty("wfxwmc", text(behaviour.get(0), "wfxwmc"));
                report.addProperty("reportSj", String.valueOf(System.currentTimeMillis()));
                add(store, JUBAO, report, user);
                JsonObject reporter = reporter(store, user);
                for (String key : new String[]{"reportSfzhm", "reportSjhm", "reporter"}) {
                    reporter.addProperty(key, text(report, key));
                }
                return null;
            }
        });
        // The first page (no commentId) counts as a view of the report.
        b.route("GET", "report/comment", new Backend.Handler() {
            @Override
            public Object handle(Request r) {
                String type = r.query("reportType");
                String reportId = r.query("reportId");
                JsonObject report = report(store, type, reportId);
                if (r.query("commentId") == null) {
                    report.addProperty("ydsl", count(report, "ydsl") + 1);
                }
                JsonArray comments = new JsonArray();
                for (JsonObject comment : page(store.table(COMMENTS), r.query("commentId"), PAGE_SIZE,
                        "reportType", type, "reportId", reportId)) {
                    Store.User author = store.user(comment.get("uid").getAsLong());
                    JsonObject user = new JsonObject();
                    user.addProperty("nickname", author.nickname);
                    user.addProperty("avatar", author.avatar);
                    JsonObject item = new JsonObject();
                    item.add("reportComment", comment);
                    item.add("user", user);
                    comments.add(item);
                }
                Store.User me = r.userOrNull();
                JsonObject answer = new JsonObject();
                answer.addProperty("isAgree", me != null && !page(store.table(LIKES), null, 1,
                        "reportType", type, "reportId", reportId, "uid", String.valueOf(me.userId)).isEmpty());
                answer.add("comment", comments);
                return answer;
            }
        });
        // type "0" comments with text; "1" likes and "-1" takes the like back, counted in dzsl.
        b.route("POST", "report/comment", new Backend.Handler() {
            @Override
            public Object handle(Request r) throws Exception {
                Store.User user = r.user();
                JsonObject comment = r.json();
                String type = text(comment, "reportType");
                String reportId = text(comment, "reportId");
                JsonObject report = report(store, type, reportId);
                comment.addProperty("uid", user.userId);
                List<JsonObject> like = page(store.table(LIKES), null, 1,
                        "reportType", type, "reportId", reportId, "uid", String.valueOf(user.userId));
                if ("0".equals(text(comment, "type"))) {
                    if (isEmpty(text(comment, "text"))) {
                        throw new Backend.Fail("请输入评论内容");
                    }
                    comment.addProperty("id", store.nextId("reportComment"));
                    comment.addProperty("commentTime", String.valueOf(System.currentTimeMillis()));
                    store.table(COMMENTS).add(comment);
                } else if ("1".equals(text(comment, "type")) && like.isEmpty()) {
                    JsonObject row = new JsonObject();
                    row.addProperty("reportType", type);
                    row.addProperty("reportId", reportId);
                    row.addProperty("uid", user.userId);
                    store.table(LIKES).add(row);
                    report.addProperty("dzsl", count(report, "dzsl") + 1);
                } else if ("-1".equals(text(comment, "type")) && !like.isEmpty()) {
                    store.table(LIKES).remove(like.get(0));
                    report.addProperty("dzsl", count(report, "dzsl") - 1);
                } else if (!"1".equals(text(comment, "type")) && !"-1".equals(text(comment, "type"))) {
                    throw new Backend.Fail("未知的评论类型");
                }
                return comment;
            }
        });
        b.route("GET", "report/reporter", new Backend.Handler() {
            @Override
            public Object handle(Request r) {
                return reporter(store, r.user());
            }
        });
        b.route("GET", "report/myjb", new Backend.Handler() {
            @Override
            public Object handle(Request r) {
                return page(store.table(JUBAO), r.query("lastId"), PAGE_SIZE, "uid", String.valueOf(r.user().userId));
            }
        });
        b.route("GET", "report/mybl", new Backend.Handler() {
            @Override
            public Object handle(Request r) {
                return page(store.table(BAOLIAO), r.query("lastId"), PAGE_SIZE, "uid", String.valueOf(r.user().userId));
            }
        });
        b.route("GET", "report/myjbAward", new Backend.Handler() {
            @Override
            public Object handle(Request r) {
                return prized(store, r.user());
            }
        });
        // The payout is the billing service's: the claim is recorded, nothing is paid.
        b.route("GET", "report/getAward", new Backend.Handler() {
            @Override
            public Object handle(Request r) {
                Store.User user = r.user();
                String zfbAccount = r.query("zfbAccount");
                String unionpayAccount = r.query("unionpayAccount");
                if (isEmpty(zfbAccount) && isEmpty(unionpayAccount)) {
                    throw new Backend.Fail("请输入支付宝账号");
                }
                List<JsonObject> prized = prized(store, user);
                if (prized.isEmpty()) {
                    throw new Backend.Fail("没有可领奖的举报");
                }
                JsonObject reporter = reporter(store, user);
                JsonObject claim = new JsonObject();
                claim.addProperty("uid", user.userId);
                for (String key : new String[]{"zfbAccount", "unionpayAccount"}) {
                    if (!isEmpty(r.query(key))) {
                        reporter.addProperty(key, r.query(key));
                        claim.addProperty(key, r.query(key));
                    }
                }
                JsonArray reportIds = new JsonArray();
                for (JsonObject report : prized) {
                    reportIds.add(report.get("id"));
                }
                claim.add("reportIds", reportIds);
                claim.addProperty("time", System.currentTimeMillis());
                store.table(AWARD_CLAIMS).add(claim);
                return null;
            }
        });
    }

    /** Test hook: the police passed this 举报 and prized it (zt "1", zjzt "1": reward not yet claimed). */
    public static void markPrized(Backend backend, long reportId) {
        JsonObject report = report(backend.store(), "0", String.valueOf(reportId));
        report.addProperty("zt", "1");
        report.addProperty("zjzt", "1");
    }

    private static void add(Store store, String table, JsonObject report, Store.User user) {
        report.addProperty("id", store.nextId("report"));
        report.addProperty("uid", user.userId);
        report.addProperty("nickname", user.nickname);
        report.addProperty("avatar", user.avatar);
        report.addProperty("zt", "0");
        report.addProperty("ydsl", 0);
        report.addProperty("dzsl", 0);
        store.table(table).add(report);
    }

    /** The report of reportType "0" (举报) or "1" (爆料) with this id; else the request ends with 404. */
    private static JsonObject report(Store store, String reportType, String id) {
        List<JsonObject> found = page(store.table("0".equals(reportType) ? JUBAO : BAOLIAO), null, 1, "id", id);
        if (found.isEmpty()) {
            throw new Backend.Fail(404, "举报不存在");
        }
        return found.get(0);
    }

    /** The user's reporter profile, made on first use; its phone is the account's until one is given. */
    private static JsonObject reporter(Store store, Store.User user) {
        List<JsonObject> found = page(store.table(REPORTERS), null, 1, "uid", String.valueOf(user.userId));
        JsonObject reporter;
        if (found.isEmpty()) {
            reporter = new JsonObject();
            reporter.addProperty("id", store.nextId("reporter"));
            reporter.addProperty("uid", user.userId);
            store.table(REPORTERS).add(reporter);
        } else {
            reporter = found.get(0);
        }
        if (isEmpty(text(reporter, "reportSjhm"))) {
            reporter.addProperty("reportSjhm", user.mobile);
        }
        return reporter;
    }

    private static List<JsonObject> prized(Store store, Store.User user) {
        return page(store.table(JUBAO), null, Integer.MAX_VALUE, "uid", String.valueOf(user.userId), "zt", "1", "zjzt", "1");
    }

    /**
     * The rows whose keys hold the given values (key, value, key, value...; a missing value matches
     * nothing), newest first, ids below lastId when given, at most size of them.
     */
    private static List<JsonObject> page(List<JsonObject> rows, String lastId, int size, String... keyValues) {
        List<JsonObject> page = new ArrayList<>();
        for (int i = rows.size() - 1; i >= 0 && page.size() < size; i--) {
            JsonObject row = rows.get(i);
            boolean matches = lastId == null || row.get("id").getAsLong() < Long.parseLong(lastId);
            for (int k = 0; k < keyValues.length; k += 2) {
                matches = matches && keyValues[k + 1] != null && keyValues[k + 1].equals(text(row, keyValues[k]));
            }
            if (matches) {
                page.add(row);
            }
        }
        return page;
    }

    private static JsonArray array(List<JsonObject> rows) {
        JsonArray array = new JsonArray();
        for (JsonObject row : rows) {
            array.add(row);
        }
        return array;
    }

    private static String text(JsonObject row, String key) {
        JsonElement value = row.get(key);
        return value == null || value.isJsonNull() ? null : value.getAsString();
    }

    private static long count(JsonObject row, String key) {
        return text(row, key) == null ? 0 : row.get(key).getAsLong();
    }

    private static boolean isEmpty(String text) {
        return text == null || text.trim().isEmpty();
    }
}
