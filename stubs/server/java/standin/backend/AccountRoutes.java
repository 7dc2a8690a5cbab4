// Part of the backend stand-in: the account endpoints: verify codes, registration, sign-in (password,
// code, WeChat/QQ), password reset and change, profile and avatar, phone binding, linking WeChat/QQ,
// logout, device info, and the push channel and unread-message inbox of a user.
package standin.backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class AccountRoutes {

    /** The answer of every sign-in: LoginDTO{token,user}. */
    static class Session {
        String token;
        Store.User user;
    }

    public static void register(Backend backend) {
        backend.route("GET", "p/sendVerifyCode", new Backend.Handler() {
            @Override
            public Object handle(Request request) {
                String mobile = required(request.query("mobile"), "请输入手机号");
                // The code only goes to this server's log, where a test can read it; unlike a real
                // verify-code service, nothing is sent to the phone by SMS.
                String code = request.store().newCode(mobile);
                Backend.log("verify code for " + mobile + ": " + code);
                return null;
            }
        });
        // Body of the sign-in calls: LoginDTO{user{mobile,passwd,...},device,verifyCode}.
        backend.route("POST", "p/regist", new Backend.Handler() {
            @Override
            public Object handle(Request request) throws Exception {
                JsonObject dto = request.json();
                String mobile = required(text(user(dto), "mobile"), "请输入手机号");
                String passwd = required(text(user(dto), "passwd"), "请输入密码");
                if (request.store().userByMobile(mobile) != null) {
                    throw new Backend.Fail("该手机号已注册");
                }
                takeCode(request, mobile, dto);
                return session(request, request.store().addUser(mobile, passwd));
            }
        });
        backend.route("POST", "p/login", new Backend.Handler() {
            @Override
            public Object handle(Request request) throws Exception {
                JsonObject dto = request.json();
                Store.User user = request.store().userByMobile(text(user(dto), "mobile"));
                String passwd = text(user(dto), "passwd");
                if (user == null || user.passwd == null || !user.passwd.equals(passwd)) {
                    throw new Backend.Fail("手机号或密码错误");
                }
                return session(request, user);
            }
        });
        // A number that has no account yet gets one.
        backend.route("POST", "p/quickLogin", new Backend.Handler() {
            @Override
            public Object handle(Request request) throws Exception {
                JsonObject dto = request.json();
                String mobile = required(text(user(dto), "mobile"), "请输入手机号");
                takeCode(request, mobile, dto);
                Store.User user = request.store().userByMobile(mobile);
                if (user == null) {
                    user = request.store().addUser(mobile, null);
                }
                return session(request, user);
            }
        });
        // Forgotten password: the code proves the number; the new password signs the user in.
        backend.route("POST", "p/retrivePasswd", new Backend.Handler() {
            @Override
            public Object handle(Request request) throws Exception {
                JsonObject dto = request.json();
                String mobile = required(text(user(dto), "mobile"), "请输入手机号");
                String passwd = required(text(user(dto), "passwd"), "请输入密码");
                Store.User user = request.store().userByMobile(mobile);
                if (user == null) {
                    throw new Backend.Fail("该手机号未注册");
                }
                takeCode(request, mobile, dto);
                user.passwd = passwd;
                return session(request, user);
            }
        });
        backend.route("POST", "user/retrivePasswd", new Backend.Handler() {
            @Override
            public Object handle(Request request) throws Exception {
                Store.User user = request.user();
                JsonObject body = request.json();
                String newPwd = required(text(body, "newPwd"), "请输入新密码");
                if (user.passwd == null || !user.passwd.equals(text(body, "oldPwd"))) {
                    throw new Backend.Fail("原密码错误");
                }
                user.passwd = newPwd;
                return null;
            }
        });
        backend.route("POST", "user/mobile", new Backend.Handler() {
            @Override
            public Object handle(Request request) throws Exception {
                Store.User user = request.user();
                JsonObject body = request.json();
                String mobile = required(text(body, "mobile"), "请输入手机号");
                Store.User owner = request.store().userByMobile(mobile);
                if (owner != null && owner != user) {
                    throw new Backend.Fail("该手机号已绑定其他账号");
                }
                takeCode(request, mobile, body);
                user.mobile = mobile;
                return null;
            }
        });
        backend.route("GET", "user/logout", new Backend.Handler() {
            @Override
            public Object handle(Request request) {
                request.user();
                request.store().dropToken(request.token());
                return null;
            }
        });
        // Only the fields sent (nickname, gender, profile) change; the answer is the whole user.
        backend.route("PUT", "user", new Backend.Handler() {
            @Override
            public Object handle(Request request) throws Exception {
                Store.User user = request.user();
                setProfile(user, request.json());
                return user;
            }
        });
        // One part "file"; the avatar key is the stored file's id, served at p/download/{id}.
        backend.route("POST", "user/avatar", new Backend.Handler() {
            @Override
            public Object handle(Request request) throws Exception {
                Store.User user = request.user();
                Request.Part part = request.part("file");
                if (part == null || part.bytes.length == 0) {
                    throw new Backend.Fail("没有上传文件");
                }
                user.avatar = String.valueOf(FileRoutes.store(request, part));
                Map<String, String> answer = new LinkedHashMap<>();
                answer.put("avatar", user.avatar);
                return answer;
            }
        });
        // A linked WeChat/QQ account signs in; an unknown one gets its profile back with no token
        // and no mobile, and the app then asks for a number (p/thirdWithMobile).
        backend.route("POST", "p/thirdLogin", new Backend.Handler() {
            @Override
            public Object handle(Request request) throws Exception {
                JsonObject posted = user(request.json());
                boolean qq = "QQ".equals(text(posted, "source"));
                String openId = required(openId(posted, qq), "第三方账号信息不完整");
                Store.User user = userByOpenId(request.store(), qq, openId);
                if (user != null && user.mobile != null) {
                    return session(request, user);
                }
                Session answer = new Session();
                answer.user = new Store.User();
                setProfile(answer.user, posted);
                setOpenId(answer.user, qq, openId);
                answer.user.source = text(posted, "source");
                return answer;
            }
        });
        // The WeChat/QQ profile plus a number and its code: links to that number's account, or
        // makes one, and signs in.
        backend.route("POST", "p/thirdWithMobile", new Backend.Handler() {
            @Override
            public Object handle(Request request) throws Exception {
                JsonObject dto = request.json();
                JsonObject posted = user(dto);
                boolean qq = "QQ".equals(text(posted, "source"));
                String openId = required(openId(posted, qq), "第三方账号信息不完整");
                String mobile = required(text(posted, "mobile"), "请输入手机号");
                Store.User user = request.store().userByMobile(mobile);
                if (user != null && openId(user, qq) != null && !openId.equals(openId(user, qq))) {
                    throw new Backend.Fail(qq ? "该手机号已绑定其他QQ账号" : "该手机号已绑定其他微信账号");
                }
                Store.User linked = userByOpenId(request.store(), qq, openId);
                if (linked != null && linked != user) {
                    throw new Backend.Fail("该第三方账号已绑定其他手机号");
                }
                takeCode(request, mobile, dto);
                if (user == null) {
                    user = request.store().addUser(mobile, null);
                    setProfile(user, posted);
                    user.source = text(posted, "source");
                }
                setOpenId(user, qq, openId);
                return session(request, user);
            }
        });
        // Linking from the settings: {source WX|QQ, wxOpenId|qqOpenId}; answers the updated user.
        backend.route("POST", "user/bindThird", new Backend.Handler() {
            @Override
            public Object handle(Request request) throws Exception {
                Store.User user = request.user();
                JsonObject body = request.json();
                boolean qq = "QQ".equals(text(body, "source"));
                String openId = required(openId(body, qq), "第三方账号信息不完整");
                Store.User linked = userByOpenId(request.store(), qq, openId);
                if (linked != null && linked != user) {
                    throw new Backend.Fail("该第三方账号已绑定其他用户");
                }
                setOpenId(user, qq, openId);
                return user;
            }
        });
        backend.route("POST", "user/unBindThird", new Backend.Handler() {
            @Override
            public Object handle(Request request) throws Exception {
                Store.User user = request.user();
                boolean qq = "QQ".equals(text(request.json(), "source"));
                if (openId(user, qq) == null) {
                    throw new Backend.Fail("未绑定该第三方账号");
                }
                setOpenId(user, qq, null);
                return user;
            }
        });
        // The device's details, as posted, in the table "devices".
        backend.route("POST", "p/appInfo", new Backend.Handler() {
            @Override
            public Object handle(Request request) throws Exception {
                request.store().table("devices").add(request.json());
                return null;
            }
        });
        // {channelType,channelId}: the user's push channel, one row per user in "channels".
        backend.route("POST", "notify/bindchannel", new Backend.Handler() {
            @Override
            public Object handle(Request request) throws Exception {
                Store.User user = request.user();
                JsonObject row = request.json();
                row.addProperty("userId", user.userId);
                List<JsonObject> channels = request.store().table("channels");
                for (Iterator<JsonObject> it = channels.iterator(); it.hasNext(); ) {
                    if (it.next().get("userId").getAsLong() == user.userId) {
                        it.remove();
                    }
                }
                channels.add(row);
                return null;
            }
        });
        // Other groups put MyMessage rows (key "uid" = the user's id) into the table "inbox"; each
        // is handed out once.
        backend.route("GET", "notify/getUnreadMsg", new Backend.Handler() {
            @Override
            public Object handle(Request request) {
                Store.User user = request.user();
                List<JsonObject> unread = new ArrayList<>();
                for (Iterator<JsonObject> it = request.store().table("inbox").iterator(); it.hasNext(); ) {
                    JsonObject message = it.next();
                    if (message.has("uid") && message.get("uid").getAsLong() == user.userId) {
                        unread.add(message);
                        it.remove();
                    }
                }
                return unread;
            }
        });
    }

    private static Session session(Request request, Store.User user) {
        Session session = new Session();
        session.token = request.store().issueToken(user);
        session.user = user;
        return session;
    }

    /** Uses up the code sent to the number; a wrong or missing one fails the request. */
    private static void takeCode(Request request, String mobile, JsonObject body) {
        if (!request.store().takeCode(mobile, text(body, "verifyCode"))) {
            throw new Backend.Fail("验证码错误");
        }
    }

    private static void setProfile(Store.User user, JsonObject from) {
        if (text(from, "nickname") != null) {
            user.nickname = text(from, "nickname");
        }
        if (text(from, "gender") != null) {
            user.gender = text(from, "gender");
        }
        if (text(from, "profile") != null) {
            user.profile = text(from, "profile");
        }
        if (text(from, "avatar") != null) {
            user.avatar = text(from, "avatar");
        }
    }

    private static JsonObject user(JsonObject dto) {
        JsonElement user = dto.get("user");
        return user != null && user.isJsonObject() ? user.getAsJsonObject() : new JsonObject();
    }

    private static String openId(JsonObject from, boolean qq) {
        return text(from, qq ? "qqOpenId" : "wxOpenId");
    }

    private static String openId(Store.User user, boolean qq) {
        return qq ? user.qqOpenId : user.wxOpenId;
    }

    private static void setOpenId(Store.User user, boolean qq, String openId) {
        if (qq) {
            user.qqOpenId = openId;
        } else {
            user.wxOpenId = openId;
        }
    }

    private static Store.User userByOpenId(Store store, boolean qq, String openId) {
        for (Store.User user : store.users()) {
            if (openId.equals(openId(user, qq))) {
                return user;
            }
        }
        return null;
    }

    /** A string field, or null when absent, null or empty. */
    static String text(JsonObject from, String key) {
        JsonElement value = from.get(key);
        return value == null || value.isJsonNull() || value.getAsString().isEmpty() ? null : value.getAsString();
    }

    static String required(String value, String message) {
        if (value == null) {
            throw new Backend.Fail(message);
        }
        return value;
    }
}
