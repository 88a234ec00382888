/*
 * Stand-in backend (not the product's server): the older generation's account, friends, settings,
 * feedback, tasks and dictionary, as its Retrofit services call them (com.galvafen.mini.api.interfaces
 * IUserApi, IFriendApi, IFeedbackApi, ITaskApi, IDictionaryApi; paths in mini.api.url.ApiUrls), and
 * the app update that both generations ask for. Users, SMS codes, black list, remarks and feedback are the
 * shared store's (Db); a friendship is a mutual follow there, so the other parts see it too. Every
 * answer is computed from what the clients sent; a newer app version exists only once an operator
 * publishes one (publishVersion).
 */
package stubs.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

public final class OldAccountApi {
    /** How long a phone checked with its SMS code may register, reset or cancel; uses of an invite code. */
    static final long VERIFIED_LIFE = 30 * 60_000L;
    static final int INVITE_USES = 1;
    /** After a code is used up, a new one may be created this much later. */
    static final long INVITE_COOLDOWN = 86_400_000L;
    /** New-user tasks: id, name, score, must-do; done is worked out from the store (see done()). */
    static final Object[][] TASKS = {{1, "Set your avatar", 10, 1}, {2, "Add a friend", 10, 1},
        {3, "Invite a friend", 20, 0}, {4, "Collect a picture", 5, 0}, {5, "Send feedback", 5, 0}};
    static final int TASK_NEED_SCORE = 20;

    private static final Map<StubServer, OldAccountApi> STORES = new WeakHashMap<>();

    private final Db d;
    /** phone -> time its SMS code was checked. */
    final Map<String, Long> verified = new HashMap<>();
    /** Friend applications {id, userId (applicant), _to, remark, isPass, isRead, timestamp, _ignored}. */
    final List<JsonObject> applies = new ArrayList<>();
    /** Invite codes {code, _owner, times, _created, _usedUp, _users}. */
    final List<JsonObject> invites = new ArrayList<>();
    /** Collected pictures {id, _owner, objectId, workId, type, width, high, timestamp}. */
    final List<JsonObject> pictures = new ArrayList<>();
    /** The latest published version {versionCode, versionName, desc, updateTime, url, needUpdate}. */
    JsonObject version;

    private OldAccountApi(Db d) {
        this.d = d;
    }

    private static OldAccountApi of(StubServer s) {
        synchronized (STORES) {
            return STORES.computeIfAbsent(s, k -> new OldAccountApi(k.db));
        }
    }

    /** Operator: publishes a newer app (its APK stored on the OSS side); force makes clients take it. */
    public static void publishVersion(StubServer s, int versionCode, String versionName, String desc, byte[] apk, boolean force) {
        synchronized (s.db) {
            String key = "apk/miao-" + versionCode + ".apk";
            s.db.files.put(key, apk);
            of(s).version = J.o("versionCode", versionCode, "versionName", versionName, "desc", desc,
                "updateTime", java.time.LocalDate.now().toString(), "url", s.db.url(key), "needUpdate", force ? 1 : 0);
        }
    }

    /** Copies of the friend applications (tests see what the app stored). */
    public static List<JsonObject> applies(StubServer s) {
        synchronized (s.db) {
            List<JsonObject> out = new ArrayList<>();
            of(s).applies.forEach(a -> out.add(a.deepCopy()));
            return out;
        }
    }

    static void register(StubServer s) {
        OldAccountApi st = of(s);
        st.account(s);
        st.settings(s);
        st.friends(s);
        st.others(s);
    }

    // ---- sign-up, log-in, password, phone, cancellation (IUserApi) ----

    private void account(StubServer s) {
        s.open("POST /platform/verify/getVerifyCode", x -> {
            String phone = x.s("phone");
            if (phone == null || !phone.matches("1\\d{10}")) throw Ex.fail("手机号格式不正确");
            int type = x.i("type", 0);
            if (type == 1 && d.userByPhone(phone) != null) throw Ex.fail("该手机号已注册");
            if (type == 2 && d.userByPhone(phone) == null) throw new Ex.Fail(231, "该手机号暂未注册");
            String code = d.code(6);
            d.sms.put(phone, code);
            System.out.println("[stub-backend] SMS (older, type " + type + ") to " + phone + ": " + code);
            return null;
        });
        s.open("POST /platform/verify/checkVerifyCode", x -> {
            if (!d.checkSms(x.s("phone"), x.s("verifyCode"))) throw Ex.fail("验证码错误");
            verified.put(x.s("phone"), Db.now());
            return null;
        });
        s.open("POST /platform/user/register", x -> {
            String phone = x.s("phone");
            if (d.userByPhone(phone) != null) throw Ex.fail("该手机号已注册");
            JsonObject inviter = x.s("code") == null || x.s("code").isEmpty() ? null : invite(x.s("code"));
            spendVerified(phone);
            JsonObject u = d.newUser(phone);
            u.addProperty("_pwd", x.s("password"));
            u.addProperty("channel", x.s("channel"));
            AccountRoutes.update(u, x.b);
            if (inviter != null) useInvite(inviter, J.l(u, "userId", 0));
            return registered(u);
        });
        s.open("POST /platform/user/login", x -> {
            JsonObject u = d.userByPhone(x.s("phone"));
            if (u == null) throw new Ex.Fail(231, "该手机号暂未注册");
            if (x.s("pwd") == null || !x.s("pwd").equals(J.s(u, "_pwd"))) throw Ex.fail("密码错误");
            long id = J.l(u, "userId", 0);
            return J.o("token", d.newToken(id), "openid", Long.toString(id));
        });
        s.open("POST /platform/user/forgetPwd", x -> {
            JsonObject u = d.userByPhone(x.s("phone"));
            if (u == null) throw new Ex.Fail(231, "该手机号暂未注册");
            if (x.s("verifyCode") == null || !d.checkSms(x.s("phone"), x.s("verifyCode"))) spendVerified(x.s("phone"));
            u.addProperty("_pwd", x.s("newPwd"));
            return null;
        });
        s.on("POST /platform/user/updatePwd", x -> {
            if (J.has(x.me, "_pwd") && !J.s(x.me, "_pwd").equals(x.s("oldPwd"))) throw Ex.fail("原密码错误");
            x.me.addProperty("_pwd", x.s("newPwd"));
            return null;
        });
        s.on("GET /platform/user/bind/phone", x -> J.o("checked", J.s(x.me, "phone") != null));
        s.on("POST /platform/user/bind/phone", x -> {
            JsonObject other = d.userByPhone(x.s("phone"));
            if (other != null && other != x.me) throw Ex.fail("该手机号已被使用");
            spendVerified(x.s("phone"));
            x.me.addProperty("phone", x.s("phone"));
            if (x.s("password") != null) x.me.addProperty("_pwd", x.s("password"));
            return J.o("checked", true);
        });
        s.on("GET /platform/user/cancel", x -> {
            if (J.s(x.me, "phone") != null) spendVerified(J.s(x.me, "phone"));
            d.users.remove(x.uid);
            d.tokens.values().removeIf(v -> v == x.uid);
            d.follows.removeIf(f -> f.startsWith(x.uid + ">") || f.endsWith(">" + x.uid));
            return null;
        });
    }

    /** A phone may register, reset or cancel once after its SMS code was checked. */
    private void spendVerified(String phone) {
        Long at = phone == null ? null : verified.remove(phone);
        if (at == null || Db.now() - at > VERIFIED_LIFE) throw Ex.fail("请先验证手机号");
    }

    private JsonObject registered(JsonObject u) {
        return J.o("userId", Long.toString(J.l(u, "userId", 0)), "phone", J.s(u, "phone"), "nickName", J.s(u, "nickName"),
            "photo", d.url(J.s(u, "photo")));
    }

    // ---- the user's own record and settings (IUserApi) ----

    private void settings(StubServer s) {
        s.on("GET /platform/user", x -> me(x));
        s.on("POST /platform/user", x -> {
            AccountRoutes.update(x.me, x.b);
            if (J.has(x.b, "bgs")) x.me.add("bgs", x.b.get("bgs"));
            return registered(x.me);
        });
        s.on("GET /platform/user/{}", x -> oldUser(d.user(x.vl(0)), x.uid));
        s.on("PUT /platform/user/setIdentity", x -> {
            x.me.addProperty("identity", x.i("identity", 2));
            return null;
        });
        s.on("POST /platform/user/personalBg", x -> {
            x.me.addProperty("personalBg", x.s("objectId"));
            return null;
        });
        s.on("PUT /platform/user/setCircleSwitch", x -> {
            x.me.addProperty("_switchType", x.i("switchType", 0));
            x.me.addProperty("_timeFrameType", x.i("timeFrameType", 0));
            return null;
        });
        s.on("GET /platform/user/getCircleSwitch", x -> J.o("switchType", J.i(x.me, "_switchType", 0),
            "timeFrameType", J.i(x.me, "_timeFrameType", 0)));
        s.on("PUT /platform/user/setStoryFriendSwitch", x -> {
            x.me.addProperty("_storyFriendSwitch", x.i("friendSwitchType", 0));
            return null;
        });
        s.on("GET /platform/user/getStoryFriendSwitch", x -> J.o("friendSwitchType", J.i(x.me, "_storyFriendSwitch", 0)));
        s.on("POST /platform/common/notify", x -> null);
        // The sign-up screen uploads the new user's avatar before the account exists: without a
        // signed-in user the token's files go under "register".
        s.open("GET /platform/upload/getToken", x -> {
            if (x.me != null) return s.call(x.h.get("token"), "GET", "/platform/secret/upload/getToken", null).get("content");
            return J.o("accessKeyId", "stub-register", "accessKeySecret", d.code(16), "securityToken", d.code(16),
                "aliyun_bucketname", "app", "aliyun_endpoint", s.http(), "ossDownloadPoint", s.http() + "/oss/",
                "fileUploadBasePath", "register", "requestId", Long.toString(d.next()),
                "expiration", java.time.LocalDateTime.now(java.time.ZoneOffset.UTC).plusHours(1)
                    .format(java.time.format.DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss'Z'")));
        });

        // Invite codes: one code at a time, used INVITE_USES times; once used up a new one may be made after a cooldown.
        s.on("GET /platform/user/inviteCode", x -> inviteView(myInvite(x.uid)));
        s.on("GET /platform/user/inviteCode/create", x -> {
            JsonObject cur = myInvite(x.uid);
            if (cur != null && J.i(cur, "times", 0) > 0) return inviteView(cur);
            if (cur != null && cooldown(cur) > 0) throw Ex.fail("邀请码冷却中");
            JsonObject inv = J.o("code", newInviteCode(), "_owner", x.uid, "times", INVITE_USES, "_created", Db.now(), "_users", new JsonArray());
            invites.add(inv);
            return inviteView(inv);
        });
        s.open("POST /platform/user/inviteCode/use", x -> {
            JsonObject inv = invite(x.s("code"));
            if (x.me != null) useInvite(inv, x.uid);
            return null;
        });

        // Collected pictures.
        s.on("GET /platform/personal/pic", x -> page(x, pictures.stream().filter(p -> J.l(p, "_owner", 0) == x.uid)
            .map(p -> J.with(J.pub(p), "objectId", d.url(J.s(p, "objectId")))).toList()));
        s.on("POST /platform/personal/pic/collect", x -> {
            if (pictures.stream().anyMatch(p -> J.l(p, "_owner", 0) == x.uid && x.s("objectId") != null
                && x.s("objectId").equals(J.s(p, "objectId")))) throw Ex.fail("已收藏");
            long id = d.next();
            pictures.add(J.o("id", id, "_owner", x.uid, "objectId", x.s("objectId"), "workId", x.b.get("workId"),
                "type", x.i("type", 1), "width", x.b.get("width"), "high", x.b.get("high"), "timestamp", Db.now()));
            return id;
        });
        s.on("POST /platform/personal/pic/del/", x -> {
            List<Long> ids = new ArrayList<>();
            x.arr("ids").forEach(e -> ids.add(e.getAsLong()));
            pictures.removeIf(p -> J.l(p, "_owner", 0) == x.uid && ids.contains(J.l(p, "id", 0)));
            return null;
        });
    }

    private JsonObject me(Ex x) {
        JsonObject v = oldUser(x.me, x.uid);
        v.addProperty("focus", AccountRoutes.count(d, id -> d.follows(x.uid, id)));
        v.addProperty("fans", AccountRoutes.count(d, id -> d.follows(id, x.uid)));
        return v;
    }

    /** A user in the older UserInfo shape (the shared view plus the older names). */
    private JsonObject oldUser(JsonObject u, long viewer) {
        JsonObject v = d.view(u, viewer);
        v.addProperty("userName", J.s(u, "nickName"));
        v.addProperty("remark", J.s(v, "remarkName"));
        if (J.has(u, "personalBg")) v.addProperty("personalBg", d.url(J.s(u, "personalBg")));
        return v;
    }

    private JsonObject myInvite(long uid) {
        for (int i = invites.size() - 1; i >= 0; i--) if (J.l(invites.get(i), "_owner", 0) == uid) return invites.get(i);
        return null;
    }

    /** Six letters and digits no other code has. */
    private String newInviteCode() {
        while (true) {
            String c = Long.toString(60_466_176L + d.random.nextInt(2_116_316_160), 36).toUpperCase();
            if (invites.stream().noneMatch(i -> c.equals(J.s(i, "code")))) return c;
        }
    }

    private long cooldown(JsonObject inv) {
        return Math.max(0, J.l(inv, "_usedUp", 0) + INVITE_COOLDOWN - Db.now());
    }

    private JsonObject inviteView(JsonObject inv) {
        if (inv == null) return J.o("times", 0, "seconds", 0);
        return J.o("code", J.s(inv, "code"), "times", J.i(inv, "times", 0),
            "seconds", J.i(inv, "times", 0) > 0 ? 0 : cooldown(inv) / 1000);
    }

    /** The invite code that can still be used. */
    private JsonObject invite(String code) {
        for (JsonObject i : invites) {
            if (code != null && code.equalsIgnoreCase(J.s(i, "code")) && J.i(i, "times", 0) > 0) return i;
        }
        throw Ex.fail("邀请码无效");
    }

    private void useInvite(JsonObject inv, long uid) {
        if (J.l(inv, "_owner", 0) == uid) throw Ex.fail("不能使用自己的邀请码");
        J.arr(inv, "_users").add(uid);
        inv.addProperty("times", J.i(inv, "times", 0) - 1);
        if (J.i(inv, "times", 0) == 0) inv.addProperty("_usedUp", Db.now());
        d.users.get(uid).addProperty("_invitedBy", J.l(inv, "_owner", 0));
    }

    // ---- friends: cards, list, search, applications, remarks, black list, complaints (IFriendApi) ----

    private void friends(StubServer s) {
        s.on("GET /platform/user/cardInfo/v2", x -> {
            long id = x.ql("userId", x.uid);
            JsonObject v = oldUser(d.user(id), x.uid);
            v.addProperty("friend", d.mutual(x.uid, id) ? 1 : 0);
            v.addProperty("black", blacked(x.uid, id) ? 1 : 0);
            // followed: the viewer follows the user (the card offers to unfollow); following: and back.
            v.addProperty("followed", d.follows(x.uid, id) ? 1 : 0);
            v.addProperty("following", d.follows(id, x.uid) ? 1 : 0);
            v.addProperty("fans", AccountRoutes.count(d, u -> d.follows(u, id)));
            v.addProperty("focus", AccountRoutes.count(d, u -> d.follows(id, u)));
            return v;
        });
        s.on("GET /platform/user/friend/list", x -> page(x, d.mutualFriends(x.uid).stream().map(id -> {
            JsonObject v = d.view(id, x.uid);
            return J.o("friendId", id, "name", J.s(v, "nickName"), "remark", J.s(v, "remarkName"), "icon", J.s(v, "photo"),
                "description", J.s(v, "description"));
        }).toList()));
        s.on("GET /platform/personal/search/user", x -> {
            String k = x.q("keyWords") == null ? "" : x.q("keyWords").trim();
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject u : d.users.values()) {
                long id = J.l(u, "userId", 0);
                if (k.isEmpty() || id == x.uid || d.blocked(x.uid, id)) continue;
                String nick = J.s(u, "nickName");
                if (!(nick != null && nick.contains(k) || k.equals(Long.toString(id)) || k.equals(J.s(u, "phone")))) continue;
                JsonObject v = oldUser(u, x.uid);
                v.addProperty("friend", d.mutual(x.uid, id) ? 1 : 0);
                v.addProperty("apply", pending(x.uid, id) != null ? 1 : 0);
                v.addProperty("desc", J.s(u, "description"));
                out.add(v);
            }
            return page(x, out);
        });
        s.on("GET /platform/user/apply/list", x -> {
            List<JsonObject> out = new ArrayList<>();
            for (int i = applies.size() - 1; i >= 0; i--) {
                JsonObject a = applies.get(i);
                if (J.l(a, "_to", 0) != x.uid || J.b(a, "_ignored") || d.users.get(J.l(a, "userId", 0)) == null) continue;
                JsonObject v = d.view(J.l(a, "userId", 0), x.uid);
                out.add(J.with(J.pub(a), "name", J.s(v, "nickName"), "icon", J.s(v, "photo")));
                a.addProperty("isRead", 1);
            }
            return page(x, out);
        });
        s.on("POST /platform/user/apply/save", x -> {
            long to = x.l("friendId");
            d.user(to);
            if (to == x.uid) throw Ex.fail("不能添加自己为好友");
            if (d.mutual(x.uid, to)) throw Ex.fail("你们已经是好友了");
            if (d.blocked(x.uid, to)) throw Ex.fail("无法添加该用户");
            JsonObject a = pending(x.uid, to);
            if (a == null) {
                a = J.o("id", d.next(), "userId", x.uid, "_to", to, "isPass", 0);
                applies.add(a);
            }
            a.addProperty("remark", x.s("remark"));
            a.addProperty("isRead", 0);
            a.addProperty("timestamp", Db.now());
            return null;
        });
        s.on("POST /platform/user/apply/pass", x -> {
            JsonObject a = applies.stream().filter(r -> J.l(r, "id", 0) == x.l("id") && J.l(r, "_to", 0) == x.uid
                && !J.b(r, "_ignored")).findFirst().orElseThrow(() -> Ex.fail("申请不存在"));
            long from = J.l(a, "userId", 0);
            d.user(from);
            a.addProperty("isPass", 1);
            d.follows.add(x.uid + ">" + from);
            d.follows.add(from + ">" + x.uid);
            return J.o("id", J.l(a, "id", 0), "userId", x.uid, "friendId", from);
        });
        s.on("POST /platform/user/apply/ignore", x -> {
            applies.stream().filter(r -> J.l(r, "id", 0) == x.l("id") && J.l(r, "_to", 0) == x.uid)
                .forEach(r -> r.addProperty("_ignored", true));
            return null;
        });
        // Opening a friend's invite link makes the two friends.
        s.on("POST /platform/user/apply/invite", x -> {
            long from = x.l("userId");
            d.user(from);
            if (from == x.uid || d.blocked(x.uid, from)) throw Ex.fail("无法添加该用户");
            d.follows.add(x.uid + ">" + from);
            d.follows.add(from + ">" + x.uid);
            return null;
        });
        s.on("POST /platform/user/friend/modify", x -> {
            String r = x.s("friendRemark") == null ? "" : x.s("friendRemark").trim();
            if (r.isEmpty()) d.remarks.remove(x.uid + ">" + x.l("id"));
            else d.remarks.put(x.uid + ">" + x.l("id"), r);
            return null;
        });
        s.on("POST /platform/user/friend/delete", x -> {
            unfriend(x.uid, x.l("id"));
            return null;
        });
        for (String p : new String[] {"/platform/user/addBlackList", "/platform/user/v2/addBlackList"}) {
            s.on("POST " + p, x -> {
                long t = x.l("targetUserId");
                d.user(t);
                if (!blacked(x.uid, t)) d.blacks.add(J.o("id", d.next(), "owner", x.uid, "target", t, "timestamp", Db.now()));
                unfriend(x.uid, t);
                return null;
            });
        }
        s.on("POST /platform/user/removeBlackList", x -> {
            long t = x.l("targetUserId");
            d.blacks.removeIf(r -> J.l(r, "owner", 0) == x.uid && J.l(r, "target", 0) == t);
            return null;
        });
        s.on("POST /platform/user/v2/removeBlackList", x -> {
            List<Long> ids = new ArrayList<>();
            x.arr("userIdList").forEach(e -> ids.add(e.getAsLong()));
            d.blacks.removeIf(r -> J.l(r, "owner", 0) == x.uid && ids.contains(J.l(r, "target", 0)));
            return null;
        });
        s.on("GET /platform/user/getBlackList", x -> {
            List<JsonObject> out = new ArrayList<>();
            for (int i = d.blacks.size() - 1; i >= 0; i--) {
                JsonObject r = d.blacks.get(i);
                JsonObject v = J.l(r, "owner", 0) == x.uid ? d.view(J.l(r, "target", 0), x.uid) : null;
                if (v == null) continue;
                out.add(J.o("userId", J.l(r, "target", 0), "nickName", J.s(v, "nickName"), "remark", J.s(v, "remarkName"),
                    "photo", J.s(v, "photo"), "description", J.s(v, "description"), "createTime", J.l(r, "timestamp", 0)));
            }
            return out;
        });
        s.on("POST /platform/userComplain", x -> {
            d.reports.add(J.o("kind", "user", "userId", x.uid, "body", x.b, "time", Db.now()));
            return null;
        });
    }

    private JsonObject pending(long from, long to) {
        return applies.stream().filter(a -> J.l(a, "userId", 0) == from && J.l(a, "_to", 0) == to
            && J.i(a, "isPass", 0) == 0 && !J.b(a, "_ignored")).findFirst().orElse(null);
    }

    private boolean blacked(long owner, long target) {
        return d.blacks.stream().anyMatch(r -> J.l(r, "owner", 0) == owner && J.l(r, "target", 0) == target);
    }

    private void unfriend(long a, long b) {
        d.follows.remove(a + ">" + b);
        d.follows.remove(b + ">" + a);
        d.remarks.remove(a + ">" + b);
    }

    // ---- feedback, tasks, dictionary, versions, guide pages ----

    private void others(StubServer s) {
        s.on("POST /platform/feedback", x -> s.call(x.h.get("token"), "POST", "/platform/secret/feedback", x.b).get("content"));
        s.on("GET /platform/feedback/list", x -> {
            StringBuilder q = new StringBuilder();
            x.q.forEach((k, v) -> q.append(q.length() == 0 ? "?" : "&").append(k).append('=').append(v));
            return s.call(x.h.get("token"), "GET", "/platform/secret/feedback/list" + q, null).get("content");
        });
        s.on("GET /platform/dic/{}/{}", x -> s.call(x.h.get("token"), "GET", "/platform/secret/dic/" + x.v(0) + "/" + x.v(1), null).get("content"));
        s.on("GET /platform/task/list", x -> {
            List<JsonObject> list = new ArrayList<>();
            int total = 0;
            for (Object[] t : TASKS) {
                boolean done = done((Integer) t[0], x.uid);
                if (done) total += (Integer) t[2];
                list.add(J.o("taskId", t[0], "taskName", t[1], "score", t[2], "mustDone", t[3], "done", done ? 1 : 0,
                    "historyDone", done ? 1 : 0));
            }
            return J.o("totalScore", total, "needScore", TASK_NEED_SCORE, "taskList", list);
        });
        // The latest published version (none until an operator publishes one); the client compares.
        s.open("GET /platform/common/checkVersion/{}", x -> version);
        // The current app asks for the same published version in its own shape (updateType 2: forced).
        s.on("GET /platform/secret/version", x -> version == null ? null : J.o("version", version.get("versionCode"),
            "versionName", version.get("versionName"), "desc", version.get("desc"), "url", version.get("url"),
            "updateType", J.i(version, "needUpdate", 0) == 1 ? 2 : 1));
        // Guide pages are what operators configure; none are configured here.
        s.open("GET /platform/guidePage", x -> new JsonArray());
    }

    private boolean done(int task, long uid) {
        JsonObject u = d.users.get(uid);
        return switch (task) {
            case 1 -> J.has(u, "photo");
            case 2 -> !d.mutualFriends(uid).isEmpty();
            case 3 -> invites.stream().anyMatch(i -> J.l(i, "_owner", 0) == uid && !J.arr(i, "_users").isEmpty());
            case 4 -> pictures.stream().anyMatch(p -> J.l(p, "_owner", 0) == uid);
            case 5 -> d.feedback.stream().anyMatch(f -> J.l(f, "userId", 0) == uid);
            default -> false;
        };
    }

    /** A page of the older BasePage shape {list, pages, total} for the query's page/rows. */
    private static JsonObject page(Ex x, List<JsonObject> all) {
        return AccountRoutes.page(all, x.qi("page", 1), x.qi("rows", 10));
    }
}
