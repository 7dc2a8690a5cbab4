// Part of the backend stand-in: the Me tab's endpoints: the FAQ (seed/me.json), feedback and a
// user's own feedback, the bills (paid payment orders) and the avatar files at the root of the
// avatar hosts.
package standin.backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

public final class MeRoutes {

    /**
     * Payment orders, one row per fine sent to the payment page: userId, jdsbh and the Billing keys
     * wfxwmc, wfdz, wfjfs, fkje, znj, hjje. A row is a bill only once the payment service has
     * answered: zt "1" paid (markPaid) or "2" failed, with jysj the time in epoch ms.
     */
    public static final String PAY_ORDERS = "payOrders";
    private static final int PAGE_SIZE = 20;

    static void register(Backend b) {
        JsonElement seed = Seed.load(b, "me.json");
        if (seed != null) {
            for (JsonElement faq : seed.getAsJsonObject().getAsJsonArray("faq")) {
                b.store().table("faq").add(faq.getAsJsonObject());
            }
        }
        b.route("GET", "user/hotQuestions", new Backend.Handler() {
            @Override
            public Object handle(Request request) {
                request.user();
                return request.store().table("faq");
            }
        });
        // Feedback{content,img1..img3}: stored unanswered (status 0) with the time it came in.
        b.route("POST", "user/feedback", new Backend.Handler() {
            @Override
            public Object handle(Request request) throws Exception {
                Store.User user = request.user();
                JsonObject feedback = request.json();
                String content = AccountRoutes.text(feedback, "content");
                if (content == null || content.trim().isEmpty()) {
                    throw new Backend.Fail("反馈内容不能为空");
                }
                feedback.addProperty("userId", user.userId);
                feedback.addProperty("createTime", String.valueOf(System.currentTimeMillis()));
                feedback.addProperty("status", 0);
                request.store().table("feedback").add(feedback);
                return null;
            }
        });
        // The caller's own feedback, newest first.
        b.route("GET", "user/myFeebacks", new Backend.Handler() {
            @Override
            public Object handle(Request request) {
                Store.User user = request.user();
                List<JsonObject> mine = new ArrayList<>();
                for (JsonObject feedback : request.store().table("feedback")) {
                    if (feedback.get("userId").getAsLong() == user.userId) {
                        mine.add(0, feedback);
                    }
                }
                return mine;
            }
        });
        // The caller's bills, newest first, PAGE_SIZE a page from page 1.
        b.route("GET", "getPayOrderList", new Backend.Handler() {
            @Override
            public Object handle(Request request) {
                Store.User user = request.user();
                int page = request.query("page") == null ? 1 : Integer.parseInt(request.query("page"));
                List<JsonObject> bills = new ArrayList<>();
                for (JsonObject order : request.store().table(PAY_ORDERS)) {
                    if (order.get("userId").getAsLong() == user.userId && order.has("zt")) {
                        bills.add(0, order);
                    }
                }
                int from = Math.max(0, (page - 1) * PAGE_SIZE);
                return bills.subList(Math.min(from, bills.size()), Math.min(from + PAGE_SIZE, bills.size()));
            }
        });
        // The avatar hosts serve a key (the stored file's id, see user/avatar) at their root.
        b.routeAt("/", "GET", "{key}", new Backend.Handler() {
            @Override
            public Object handle(Request request) {
                Store.StoredFile file = null;
                if (request.path("key").matches("\\d{1,18}")) {
                    file = request.store().file(Long.parseLong(request.path("key")));
                }
                if (file == null) {
                    throw new Backend.Fail(404, "文件不存在");
                }
                return new Backend.Raw(file.contentType, file.bytes);
            }
        });
    }

    /**
     * The payment service's word that the fine of this decision number (jdsbh) is paid: its
     * payment orders become bills of their users.
     */
    public static void markPaid(Store store, String jdsbh) {
        synchronized (store) {
            for (JsonObject order : store.table(PAY_ORDERS)) {
                if (order.has("jdsbh") && order.get("jdsbh").getAsString().equals(jdsbh)) {
                    order.addProperty("zt", "1");
                    order.addProperty("jysj", String.valueOf(System.currentTimeMillis()));
                }
            }
        }
    }
}
