/*
 * Stand-in backend (not the product's server): sign-up and log-in by SMS code, tokens, the user's
 * own record, profiles of others, follows, friends, remarks, special-care targets, black list and
 * user search (IAccountApi and the user parts of IWorkApi).
 */
package stubs.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.function.LongPredicate;

final class AccountRoutes {
    private AccountRoutes() {}

    static void register(StubServer s) {
        Db d = s.db;

        // SMS codes: issued, printed (the stand-in's "SMS"), checked once at log-in, sign-up, etc.
        s.open("GET /platform/secret/common/verifyCode/{}/{}", x -> sendSms(d, x.v(1), x.v(0)));
        s.on("GET /platform/secret/common/verifyCode/{}", x -> sendSms(d, J.s(x.me, "phone"), x.v(0)));
        // A checked code is used up; the answer is a one-time ticket that modifyPwd then takes.
        s.on("GET /platform/secret/common/checkCode/{}/{}", x -> {
            if (!d.checkSms(J.s(x.me, "phone"), x.v(1))) throw Ex.fail("验证码错误");
            x.me.addProperty("_pwdTicket", d.code(16));
            return J.s(x.me, "_pwdTicket");
        });

        s.open("POST /platform/secret/user/login/phone/v2", x -> {
            String phone = x.s("phone");
            JsonObject u = d.userByPhone(phone);
            if (x.s("pwd") != null && x.s("code") == null) {
                if (u == null) throw new Ex.Fail(231, "该手机号暂未注册");
                if (!x.s("pwd").equals(J.s(u, "_pwd"))) throw Ex.fail("密码错误");
            } else {
                if (!d.checkSms(phone, x.s("code"))) throw Ex.fail("验证码错误");
                if (u == null) u = d.newUser(phone);
            }
            return loginAnswer(d, u);
        });
        s.open("POST /platform/secret/user/register", x -> {
            String phone = x.s("phone");
            JsonObject u = phone == null ? x.me : d.userByPhone(phone);
            boolean old = u != null;
            if (phone != null && !(x.me != null && phone.equals(J.s(x.me, "phone"))) && !d.checkSms(phone, x.s("verifyCode"))) {
                throw Ex.fail("验证码错误");
            }
            if (u == null) u = d.newUser(phone);
            update(u, x.b);
            return J.o("token", d.newToken(J.l(u, "userId", 0)), "userId", J.l(u, "userId", 0), "isOldUser", old ? 1 : 0,
                "userInfo", d.view(u, J.l(u, "userId", 0)));
        });
        // One-click operator log-in and third-party sign-in are services that are not rebuilt.
        s.open("POST /platform/api/user/quick_login", x -> {
            throw Ex.fail("一键登录不可用，请使用验证码登录");
        });
        for (String p : new String[] {"/platform/api/user/wxloginv2", "/platform/wechat/login", "/platform/qq/web/login"}) {
            s.open("POST " + p, x -> {
                throw Ex.fail("第三方登录不可用，请使用验证码登录");
            });
        }
        s.on("POST /platform/api/user/wechat/bind", x -> {
            throw Ex.fail("微信绑定不可用");
        });
        s.on("GET /platform/secret/user/refreshToken", x -> J.o("isOldUser", 1, "token", d.newToken(x.uid), "userId", x.uid));
        s.on("PUT /platform/secret/user/phone", x -> {
            if (d.userByPhone(x.s("phone")) != null) throw Ex.fail("该手机号已被使用");
            if (!d.checkSms(x.s("phone"), x.s("code"))) throw Ex.fail("验证码错误");
            x.me.addProperty("phone", x.s("phone"));
            return null;
        });
        s.on("POST /platform/secret/user/modifyPwd", x -> {
            if (x.s("verifyCode") == null || !x.s("verifyCode").equals(J.s(x.me, "_pwdTicket"))) throw Ex.fail("验证码错误");
            x.me.remove("_pwdTicket");
            x.me.addProperty("_pwd", x.s("newPwd"));
            x.me.addProperty("modifyPassword", true);
            return null;
        });
        s.on("PUT /platform/secret/user/logOff", x -> {
            if (!d.checkSms(J.s(x.me, "phone"), x.s("code"))) throw Ex.fail("验证码错误");
            d.users.remove(x.uid);
            d.tokens.values().removeIf(v -> v == x.uid);
            d.works.values().stream().filter(w -> J.l(w, "userId", 0) == x.uid).forEach(w -> w.addProperty("deleted", true));
            return null;
        });

        // The user's own record.
        s.on("GET /platform/secret/user", x -> d.view(x.me, x.uid));
        s.on("POST /platform/secret/user", x -> {
            update(x.me, x.b);
            return null;
        });
        s.on("PUT /platform/secret/user/setIdentity", x -> {
            x.me.addProperty("identity", x.i("identity", 2));
            x.me.addProperty("modifyIdentity", false);
            return null;
        });
        s.on("POST /platform/api/user/edit", x -> {
            x.me.addProperty("homepageBackground", x.s("homepageBackground"));
            return d.view(x.me, x.uid);
        });
        s.on("POST /platform/secret/personalConfig", x -> {
            x.me.addProperty("showConvoy", J.b(x.b, "showConvoy"));
            return null;
        });
        s.on("POST /platform/api/user/work_show_conf", x -> {
            x.me.add("work_show_conf", x.b.deepCopy());
            return null;
        });
        s.on("POST /platform/api/user/work/setting", x -> {
            x.me.add("workSetting", J.o("gender", x.i("gender", 0)));
            return null;
        });
        s.on("GET /platform/api/user/get_talk_mode", x -> talkMode(x.me));
        s.on("POST /platform/api/talkMessage/set/config", x -> {
            x.me.addProperty("talkMode", x.i("talk_mode", 1));
            if (x.s("talk_mode_open_desc") != null) x.me.addProperty("talkModeOpenDesc", x.s("talk_mode_open_desc"));
            if (x.s("talk_mode_close_desc") != null) x.me.addProperty("talkModeCloseDesc", x.s("talk_mode_close_desc"));
            return talkMode(x.me);
        });

        // Other users.
        s.on("GET /platform/secret/user/{}", x -> d.view(d.user(x.vl(0)), x.uid));
        s.on("GET /platform/secret/user/{}/simple", x -> d.view(d.user(x.vl(0)), x.uid));
        s.on("GET /platform/api/user/info", x -> J.o("userInfo", d.view(d.user(x.ql("userId", x.uid)), x.uid)));
        s.on("POST /platform/api/user/v2/mget_mini_user_info", x -> {
            JsonObject out = new JsonObject();
            for (JsonElement id : x.arr("user_ids")) {
                JsonObject v = d.view(id.getAsLong(), x.uid);
                if (v != null) out.add(id.getAsString(), v);
            }
            return out;
        });
        s.on("GET /platform/secret/userCenter/{}", x -> {
            long id = x.vl(0);
            long likes = d.works.values().stream().filter(w -> J.l(w, "userId", 0) == id && !J.b(w, "deleted"))
                .mapToLong(w -> J.arr(w, "_likes").size()).sum();
            return J.o("fish", likes, "followed", d.follows(x.uid, id), "followedUsers", count(d, u -> d.follows(u, id)),
                "moods", new JsonArray(), "user", d.view(d.user(id), x.uid), "medals", J.arr(d.user(id), "medals").deepCopy(),
                "dynamicList", J.o("total", d.works.values().stream().filter(w -> J.l(w, "userId", 0) == id && !J.b(w, "deleted")).count()));
        });
        s.on("POST /platform/api/user/private_message/check", x -> {
            long to = x.l("toUserId");
            if (d.blocked(x.uid, to)) throw new Ex.Fail(15302, "对方已无法接收你的消息");
            if (J.i(d.user(to), "talkMode", 1) == 2 && !d.mutual(x.uid, to)) throw new Ex.Fail(15307, "对方已关闭私信");
            return null;
        });

        // Follows and friends.
        s.on("POST /platform/secret/userCenter/follow", x -> {
            long t = x.l("targetUserId");
            if (t == x.uid) throw Ex.fail("不能关注自己");
            d.user(t);
            if (!d.follows.remove(x.uid + ">" + t)) {
                if (d.blocked(x.uid, t)) throw Ex.fail("无法关注该用户");
                d.follows.add(x.uid + ">" + t);
            }
            return d.followStat(x.uid, t);
        });
        s.on("POST /platform/api/user/follow/batch_follow", x -> {
            for (JsonElement t : x.arr("target_user_ids")) {
                if (t.getAsLong() != x.uid && d.users.containsKey(t.getAsLong())) d.follows.add(x.uid + ">" + t.getAsLong());
            }
            return null;
        });
        s.on("GET /platform/api/user/follow/stat", x -> d.followStat(x.uid, x.ql("target_user_id", 0)));
        s.on("POST /platform/api/user/follow/v2/stat", x -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonElement t : x.arr("target_user_ids")) out.add(d.followStat(x.uid, t.getAsLong()));
            return J.o("list", out);
        });
        s.on("GET /platform/api/user/follow/recommend_users", x -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject u : newestFirst(d, id -> id != x.uid && !d.follows(x.uid, id) && !d.blocked(x.uid, id))) {
                if (out.size() < 20 && J.has(u, "nickName")) out.add(d.view(u, x.uid));
            }
            return J.o("data", out);
        });
        s.on("GET /platform/api/user/follow/list", x -> {
            int type = x.qi("listType", 1);
            LongPredicate p = type == 2 ? id -> d.follows(x.uid, id) : type == 3 ? id -> d.follows(id, x.uid) : id -> d.mutual(x.uid, id);
            return page(followRows(d, x.uid, p), x.qi("page", 1), x.qi("size", 20));
        });
        s.on("GET /platform/secret/userCenter/followMe", x ->
            page(followRows(d, x.uid, id -> d.follows(id, x.uid)), x.qi("page", 1), x.qi("rows", 20)));
        s.on("GET /platform/secret/userCenter/meFollow", x ->
            page(followRows(d, x.uid, id -> d.follows(x.uid, id)), x.qi("page", 1), x.qi("rows", 20)));
        s.on("GET /platform/secret/userCenter/followMe/count", x -> count(d, id -> d.follows(id, x.uid)));
        s.on("GET /platform/secret/userCenter/meFollow/count", x -> count(d, id -> d.follows(x.uid, id)));
        s.on("POST /platform/api/user/remind/mutual", x -> newPage(d, x, d.mutualFriends(x.uid)));
        s.on("POST /platform/api/user/remind/official", x -> {
            List<JsonObject> all = newestFirst(d, id -> J.i(d.users.get(id), "userType", 1) == 2);
            return page(all.stream().map(u -> d.view(u, x.uid)).toList(), x.i("page", 1), x.i("size", 20));
        });
        s.on("GET /platform/api/user/search", x -> {
            String n = x.q("nickname") == null ? "" : x.q("nickname").trim();
            return page(followRows(d, x.uid, id -> !n.isEmpty() && id != x.uid && !d.blocked(x.uid, id)
                && J.s(d.users.get(id), "nickName") != null && J.s(d.users.get(id), "nickName").contains(n)), 1, 50);
        });

        // Remarks and special-care targets.
        s.on("POST /platform/api/user/remark_name", x -> {
            String name = x.s("name") == null ? "" : x.s("name").trim();
            if (name.isEmpty()) d.remarks.remove(x.uid + ">" + x.l("to_user_id"));
            else d.remarks.put(x.uid + ">" + x.l("to_user_id"), name);
            return null;
        });
        s.on("POST /platform/api/user/remind/star_target/set", x -> {
            String k = x.uid + ">" + x.l("to_user_id");
            if (!d.stars.remove(k)) d.stars.add(k);
            return d.view(d.user(x.l("to_user_id")), x.uid);
        });
        s.on("GET /platform/api/user/remind/star_target/list", x -> {
            List<Long> ids = new ArrayList<>();
            for (long id : d.users.keySet()) if (d.stars.contains(x.uid + ">" + id)) ids.add(id);
            return newPage(d, x, ids);
        });

        // Black list.
        s.on("PUT /platform/secret/user/addBlackList", x -> {
            long t = x.l("targetUserId");
            d.user(t);
            if (d.blacks.stream().noneMatch(r -> J.l(r, "owner", 0) == x.uid && J.l(r, "target", 0) == t)) {
                d.blacks.add(J.o("id", d.next(), "owner", x.uid, "target", t, "timestamp", Db.now()));
            }
            d.follows.remove(x.uid + ">" + t);
            d.follows.remove(t + ">" + x.uid);
            return null;
        });
        s.on("GET /platform/secret/user/blackList", x -> {
            long before = x.q("lastRowId") == null || x.q("lastRowId").isEmpty() ? Long.MAX_VALUE : x.ql("lastRowId", Long.MAX_VALUE);
            List<JsonObject> out = new ArrayList<>();
            for (int i = d.blacks.size() - 1; i >= 0 && out.size() < x.qi("rows", 20); i--) {
                JsonObject r = d.blacks.get(i);
                if (J.l(r, "owner", 0) != x.uid || J.l(r, "id", 0) >= before) continue;
                out.add(J.o("id", J.l(r, "id", 0), "timestamp", J.l(r, "timestamp", 0), "user", d.view(J.l(r, "target", 0), x.uid)));
            }
            return out;
        });
        s.on("DELETE /platform/secret/user/blackList/{}", x -> {
            d.blacks.removeIf(r -> J.l(r, "owner", 0) == x.uid && J.l(r, "id", 0) == x.vl(0));
            return null;
        });
    }

    private static String sendSms(Db d, String phone, String type) {
        if (phone == null || !phone.matches("1\\d{10}")) throw Ex.fail("手机号格式不正确");
        String code = d.code(6);
        d.sms.put(phone, code);
        System.out.println("[stub-backend] SMS (" + type + ") to " + phone + ": " + code);
        return "";
    }

    private static JsonObject loginAnswer(Db d, JsonObject u) {
        long id = J.l(u, "userId", 0);
        JsonObject user = J.o("def", true, "identity", u.get("identity"), "token", d.newToken(id), "type", 1,
            "user", d.view(u, id), "userId", id);
        return J.o("ticket", "", "users", List.of(user));
    }

    /** Profile fields the app updates (UpdateUserReq; both spellings of the nickname). */
    static void update(JsonObject u, JsonObject b) {
        for (String k : new String[] {"birth", "blood", "city", "constellation", "description", "friendLock",
            "identity", "gender", "photo", "province"}) {
            if (J.has(b, k)) u.add(k, b.get(k));
        }
        String nick = J.has(b, "nickName") ? J.s(b, "nickName") : J.s(b, "nickname");
        if (nick != null) u.addProperty("nickName", nick);
        if (J.has(b, "gender")) u.addProperty("modifyGender", false);
        if (J.has(b, "birth")) u.addProperty("modifyBirth", false);
        if (J.has(u, "nickName") && J.has(u, "photo")) u.addProperty("isNew", 0);
    }

    private static JsonObject talkMode(JsonObject u) {
        return J.o("talk_mode", J.i(u, "talkMode", 1), "talk_mode_open_desc", J.s(u, "talkModeOpenDesc"),
            "talk_mode_close_desc", J.s(u, "talkModeCloseDesc"));
    }

    static int count(Db d, LongPredicate p) {
        return (int) d.users.keySet().stream().filter(p::test).count();
    }

    static List<JsonObject> newestFirst(Db d, LongPredicate p) {
        return d.users.values().stream().filter(u -> p.test(J.l(u, "userId", 0)))
            .sorted(Comparator.comparingLong((JsonObject u) -> J.l(u, "_created", 0)).reversed()).toList();
    }

    private static List<JsonObject> followRows(Db d, long viewer, LongPredicate p) {
        return newestFirst(d, p).stream().map(u -> d.followUser(viewer, J.l(u, "userId", 0))).toList();
    }

    /** A page in the PageData shape {list, pages, currentPage, total}; pages count from 1. */
    static JsonObject page(List<?> all, int page, int rows) {
        int size = Math.max(rows, 1);
        int from = Math.min(Math.max(page - 1, 0) * size, all.size());
        List<?> part = all.subList(from, Math.min(from + size, all.size()));
        return J.o("list", part, "pages", (all.size() + size - 1) / size, "currentPage", page, "total", all.size(),
            "page", page, "size", size);
    }

    /** Users by id in the NewPageData shape {list, page, size, total} for the body's page/size. */
    private static JsonObject newPage(Db d, Ex x, List<Long> ids) {
        return page(ids.stream().map(id -> d.view(id, x.uid)).toList(), x.i("page", 1), x.i("size", 20));
    }
}
