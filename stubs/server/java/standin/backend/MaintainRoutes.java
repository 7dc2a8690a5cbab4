// Part of the backend stand-in: car maintenance. The global setting (v2/getGlobalSetting) names the
// CMS and the maintenance partner's pages, which point back here: the partner's package list
// (GET /xp/tc/list, its {Code, Msg} envelope, paged) and package detail page (GET /xp/tc/detail),
// standing in for that outside server; and the user's maintenance orders (v2/getMyMaintainList).
// Data from seed/maintain.json: the setting, packages per city, orders by the user's mobile or id.
package standin.backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class MaintainRoutes {

    static void register(Backend b) {
        JsonElement seed = Seed.load(b, "maintain.json");
        final JsonObject setting = seed.getAsJsonObject().getAsJsonObject("setting");
        Store store = b.store();
        for (JsonElement row : seed.getAsJsonObject().getAsJsonArray("packages")) {
            store.table("maintainPackages").add(row.getAsJsonObject());
        }
        for (JsonElement row : seed.getAsJsonObject().getAsJsonArray("orders")) {
            store.table("maintainOrders").add(row.getAsJsonObject());
        }

        // GlobalSettingInfo{cmsUrl, tcListUrl, tcDetailUrl}.
        b.route("GET", "v2/getGlobalSetting", new Backend.Handler() {
            @Override
            public Object handle(Request request) {
                return setting;
            }
        });
        // The partner: the packages of CityCode, page CurrentPage (from 1) of PageSize rows, as
        // {Code: 1, Msg: [{TID, TImgUrl}]}; a bad request gets Code 0 with the reason in Msg.
        b.routeAt("/", "GET", "xp/tc/list", new Backend.Handler() {
            @Override
            public Object handle(Request request) {
                Map<String, Object> answer = new LinkedHashMap<>();
                String page = request.query("CurrentPage");
                String size = request.query("PageSize");
                if (page == null || size == null || !page.matches("[1-9]\\d{0,5}") || !size.matches("[1-9]\\d{0,3}")) {
                    answer.put("Code", 0);
                    answer.put("Msg", "参数错误");
                    return answer;
                }
                List<Map<String, String>> rows = new ArrayList<>();
                int from = (Integer.parseInt(page) - 1) * Integer.parseInt(size);
                int index = 0;
                for (JsonObject row : request.store().table("maintainPackages")) {
                    if (String.valueOf(request.query("CityCode")).equals(AccountRoutes.text(row, "cityCode"))
                            && index++ >= from && rows.size() < Integer.parseInt(size)) {
                        Map<String, String> item = new LinkedHashMap<>();
                        item.put("TID", AccountRoutes.text(row, "TID"));
                        item.put("TImgUrl", AccountRoutes.text(row, "TImgUrl"));
                        rows.add(item);
                    }
                }
                answer.put("Code", 1);
                answer.put("Msg", rows);
                return answer;
            }
        });
        // The partner's page of one package, for the user UID who may book it there.
        b.routeAt("/", "GET", "xp/tc/detail", new Backend.Handler() {
            @Override
            public Object handle(Request request) {
                for (JsonObject row : request.store().table("maintainPackages")) {
                    if (String.valueOf(request.query("TID")).equals(AccountRoutes.text(row, "TID"))) {
                        String name = AccountRoutes.text(row, "name");
                        String page = "<html><head><meta charset=\"utf-8\"><title>" + name + "</title></head><body>"
                                + "<img src=\"" + AccountRoutes.text(row, "TImgUrl") + "\"/><h3>" + name + "</h3>"
                                + "<p>套餐编号：" + AccountRoutes.text(row, "TID") + "</p><p>价格：" + AccountRoutes.text(row, "price")
                                + "元</p><p>用户：" + request.query("UID") + "</p></body></html>";
                        return new Backend.Raw("text/html; charset=utf-8", page.getBytes(StandardCharsets.UTF_8));
                    }
                }
                throw new Backend.Fail(404, "套餐不存在");
            }
        });
        // MyMaintainListInfo rows {imgUrl, money, orderNo, time} of the signed-in user userId: the
        // orders held for that user's id or mobile.
        b.route("GET", "v2/getMyMaintainList", new Backend.Handler() {
            @Override
            public Object handle(Request request) {
                Store.User user = request.user();
                if (!String.valueOf(user.userId).equals(request.query("userId"))) {
                    throw new Backend.Fail("用户不符");
                }
                List<Map<String, String>> orders = new ArrayList<>();
                for (JsonObject row : request.store().table("maintainOrders")) {
                    if (String.valueOf(user.userId).equals(AccountRoutes.text(row, "userId"))
                            || (user.mobile != null && user.mobile.equals(AccountRoutes.text(row, "mobile")))) {
                        Map<String, String> order = new LinkedHashMap<>();
                        for (String key : new String[]{"imgUrl", "money", "orderNo", "time"}) {
                            order.put(key, AccountRoutes.text(row, key));
                        }
                        orders.add(order);
                    }
                }
                return orders;
            }
        });
    }
}
