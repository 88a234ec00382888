/*
 * Stand-in backend (not the product's server): the one in-memory store behind every route, and the
 * views of users, works and comments that the routes answer with. Starts empty.
 */
package stubs.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

final class Db {
    final StubServer s;
    final SecureRandom random = new SecureRandom();
    // Ids differ between the servers of one machine: the older chat's MQTT topics and client ids
    // are user ids on the one shared broker.
    private long seq = 100000 + ProcessHandle.current().pid() % 1000 * 100000;

    final Map<String, String> sms = new HashMap<>();
    final Map<String, Long> tokens = new HashMap<>();
    final Map<Long, JsonObject> users = new LinkedHashMap<>();
    final Map<String, byte[]> files = new HashMap<>();
    /** VOD upload signatures handed out (a video is stored in files under vod/<file id>). */
    final Set<String> vodSigs = new HashSet<>();
    final Map<Long, JsonObject> works = new LinkedHashMap<>();
    final Map<Long, JsonObject> comments = new LinkedHashMap<>();
    /** Works already dealt to a user's card deck. */
    final Map<Long, Set<Long>> dealt = new HashMap<>();
    /** "a>b": a follows b; a's remark for b; b is a's special-care target. */
    final Set<String> follows = new HashSet<>();
    final Map<String, String> remarks = new HashMap<>();
    final Set<String> stars = new HashSet<>();
    /** Black-list rows {id, owner, target, timestamp}. */
    final List<JsonObject> blacks = new ArrayList<>();
    /** One-to-one talk messages and the per-user state of their sessions. */
    final List<JsonObject> talk = new ArrayList<>();
    final Map<String, JsonObject> sessions = new LinkedHashMap<>();
    final List<JsonObject> notices = new ArrayList<>();
    final List<JsonObject> feedback = new ArrayList<>();
    final List<JsonObject> reports = new ArrayList<>();
    final Map<String, JsonObject> orders = new LinkedHashMap<>();
    final Map<Long, JsonObject> memes = new LinkedHashMap<>();
    final Map<String, JsonObject> groups = new LinkedHashMap<>();
    /** groupID -> userID -> member record. */
    final Map<String, Map<String, JsonObject>> members = new HashMap<>();
    final List<JsonObject> applications = new ArrayList<>();
    /** OpenIM messages and "userID|conversationID" -> conversation state of that user. */
    final List<JsonObject> im = new ArrayList<>();
    final Map<String, JsonObject> convState = new HashMap<>();
    final Map<String, Long> imTokens = new HashMap<>();
    /** Open push sockets (see Sockets). */
    final List<Sockets.App> apps = new java.util.concurrent.CopyOnWriteArrayList<>();
    final List<Sockets.Im> ims = new java.util.concurrent.CopyOnWriteArrayList<>();

    Db(StubServer s) {
        this.s = s;
    }

    long next() {
        return ++seq;
    }

    String code(int digits) {
        StringBuilder b = new StringBuilder();
        for (int i = 0; i < digits; i++) b.append(random.nextInt(10));
        return b.toString();
    }

    String newToken(long uid) {
        String t = Long.toHexString(random.nextLong()) + Long.toHexString(random.nextLong());
        tokens.values().removeIf(v -> v == uid);
        tokens.put(t, uid);
        return t;
    }

    /** Checks and spends the SMS code last issued for the phone. */
    boolean checkSms(String phone, String code) {
        if (phone == null || code == null || !code.equals(sms.get(phone))) return false;
        sms.remove(phone);
        return true;
    }

    JsonObject newUser(String phone) {
        long id = next();
        JsonObject u = J.o("userId", id, "userID", Long.toString(id), "phone", phone, "userType", 1, "enabled", 1,
            "commentLock", 1, "worksLock", 1, "isNew", 1, "talkMode", 1, "talkModeOpenDesc", "", "talkModeCloseDesc", "",
            "member", new JsonArray(), "medals", new JsonArray(), "balance", 0, "lvl5_rewarded", false, "modifyGender", true, "modifyBirth", true,
            "modifyIdentity", true, "modifyPassword", false, "_level", 1, "_signs", 0, "_created", now(),
            "_scode", String.format("%6s", Long.toString(id, 36).toUpperCase()).replace(' ', '0'));
        users.put(id, u);
        return u;
    }

    JsonObject userByPhone(String phone) {
        return users.values().stream().filter(u -> phone != null && phone.equals(J.s(u, "phone"))).findFirst().orElse(null);
    }

    JsonObject user(long id) {
        JsonObject u = users.get(id);
        if (u == null) throw Ex.fail("用户不存在");
        return u;
    }

    /** The user as another user (viewer) sees it; the owner also sees the phone. */
    JsonObject view(JsonObject u, long viewer) {
        JsonObject v = J.pub(u);
        long id = J.l(u, "userId", 0);
        for (String k : new String[] {"photo", "homepageBackground", "backgroundImage"}) {
            if (J.has(v, k)) v.addProperty(k, url(J.s(v, k)));
        }
        if (viewer != id) v.remove("phone");
        v.addProperty("remarkName", remarks.getOrDefault(viewer + ">" + id, ""));
        v.addProperty("starTarget", stars.contains(viewer + ">" + id) ? 1 : 0);
        long expire = 0;
        int type = 0;
        for (JsonElement m : J.arr(u, "member")) {
            long e = J.l(m.getAsJsonObject(), "expire", 0);
            if (e > now() && e > expire) {
                expire = e;
                type = J.i(m.getAsJsonObject(), "type", 0);
            }
        }
        if (type != 0) v.addProperty("memberType", type);
        return v;
    }

    JsonObject view(long id, long viewer) {
        JsonObject u = users.get(id);
        return u == null ? null : view(u, viewer);
    }

    /** A full URL for a stored OSS key (keys the app uploaded are kept as it sent them). */
    String url(String key) {
        if (key == null || key.isEmpty() || key.startsWith("http://") || key.startsWith("https://")) return key;
        return s.http() + "/oss/" + ossKey(key);
    }

    static String ossKey(String path) {
        int q = path.indexOf('?');
        if (q >= 0) path = path.substring(0, q);
        return path.replaceAll("/{2,}", "/").replaceFirst("^/", "");
    }

    static String mime(String key) {
        String k = key.toLowerCase();
        if (k.endsWith(".png")) return "image/png";
        if (k.endsWith(".jpg") || k.endsWith(".jpeg")) return "image/jpeg";
        if (k.endsWith(".gif")) return "image/gif";
        if (k.endsWith(".webp")) return "image/webp";
        if (k.endsWith(".mp4")) return "video/mp4";
        if (k.endsWith(".json")) return "application/json";
        if (k.endsWith(".amr") || k.endsWith(".aac") || k.endsWith(".m4a") || k.endsWith(".mp3")) return "audio/" + k.substring(k.lastIndexOf('.') + 1);
        return "application/octet-stream";
    }

    static long now() {
        return System.currentTimeMillis();
    }

    boolean follows(long a, long b) {
        return follows.contains(a + ">" + b);
    }

    boolean mutual(long a, long b) {
        return follows(a, b) && follows(b, a);
    }

    JsonObject followStat(long viewer, long target) {
        return J.o("follow_me", follows(target, viewer), "me_follow", follows(viewer, target), "target_user_id", target);
    }

    /** A row of the follow lists (FollowUserBean). */
    JsonObject followUser(long viewer, long id) {
        return J.o("userId", id, "user", view(id, viewer), "followStatusBean", followStat(viewer, id),
            "isMutual", mutual(viewer, id), "mutual", mutual(viewer, id));
    }

    /** Whether either user has black-listed the other. */
    boolean blocked(long a, long b) {
        return blacks.stream().anyMatch(r -> J.l(r, "owner", 0) == a && J.l(r, "target", 0) == b
            || J.l(r, "owner", 0) == b && J.l(r, "target", 0) == a);
    }

    List<Long> mutualFriends(long uid) {
        List<Long> out = new ArrayList<>();
        for (long id : users.keySet()) if (id != uid && mutual(uid, id)) out.add(id);
        return out;
    }

    JsonObject work(long id) {
        JsonObject w = works.get(id);
        if (w == null || J.b(w, "deleted")) throw new Ex.Fail(15002, "作品已删除");
        return w;
    }

    /** A work as the viewer sees it (BottleWorkBean); a video's objectId stays its VOD file id. */
    JsonObject workView(JsonObject w, long viewer) {
        JsonObject v = J.pub(w);
        long author = J.l(w, "userId", 0);
        JsonArray objs = new JsonArray();
        for (JsonElement o : J.arr(w, "workObject")) {
            JsonObject c = o.getAsJsonObject().deepCopy();
            if (J.has(c, "objectId") && J.i(c, "type", 0) != 2) c.addProperty("objectId", url(J.s(c, "objectId")));
            if (J.has(c, "thumbnail")) c.addProperty("thumbnail", url(J.s(c, "thumbnail")));
            objs.add(c);
        }
        v.add("workObject", objs);
        JsonObject u = view(author, viewer);
        v.add("userInfo", u);
        if (u != null) {
            v.add("nickName", u.get("nickName"));
            v.add("photo", u.get("photo"));
        }
        long nComments = comments.values().stream().filter(c -> J.l(c, "_workId", 0) == J.l(w, "id", 0)).count();
        v.addProperty("newCommentCount", nComments);
        v.addProperty("talkUserCount", nComments);
        v.addProperty("followed", follows(viewer, author));
        v.addProperty("likeCount", J.arr(w, "_likes").size());
        v.addProperty("hasLiked", J.arr(w, "_likes").contains(J.t(viewer)) ? 1 : 0);
        return v;
    }

    JsonObject commentView(JsonObject c, long viewer) {
        JsonObject v = J.pub(c);
        v.add("user_info", view(J.l(c, "_userId", 0), viewer));
        if (J.has(c, "_replyUserId")) v.add("be_comment_user_info", view(J.l(c, "_replyUserId", 0), viewer));
        JsonObject media = J.obj(v, "comment_object");
        if (media != null && J.has(media, "object_id")) media.addProperty("object_id", url(J.s(media, "object_id")));
        JsonArray likes = J.arr(c, "_likes");
        v.addProperty("likeNums", likes.size());
        v.addProperty("hasLiked", likes.contains(J.t(viewer)) ? 1 : 0);
        return v;
    }

    /** Level of a user; levels are raised by check-ins (see MiscRoutes). */
    int level(JsonObject u) {
        return J.i(u, "_level", 1);
    }

    void payOrder(String orderNo) {
        JsonObject o = orders.get(orderNo);
        if (o == null) throw new IllegalArgumentException("no order " + orderNo);
        if (J.i(o, "payStatus", 1) == 3) return;
        o.addProperty("payStatus", 3);
        JsonObject u = users.get(J.l(o, "_userId", 0));
        int type = J.i(o, "_type", 2);
        long start = now();
        for (JsonElement m : J.arr(u, "member")) {
            JsonObject mo = m.getAsJsonObject();
            if (J.i(mo, "type", 0) == type) start = Math.max(start, J.l(mo, "expire", 0));
        }
        JsonArray member = J.arr(u, "member");
        member.add(J.o("type", type, "expire", start + J.l(o, "_days", 30) * 86_400_000L));
        u.add("member", member);
    }
}
