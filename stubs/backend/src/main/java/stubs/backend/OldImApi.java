/*
 * Stand-in backend (not the product's server): the older generation's instant messaging.
 *   REST   one-to-one chat (snapchat/single, personal/talkMessage, talkGateWay: messages are
 *          "burnt" on the server once the recipient has them), conversations, groups (groupTalk
 *          and snapchat/group, not the groupCard* of OldClockInApi), voice calls (audio), and the
 *          older paths of notices, feedback and appeals (answered by the same routes as the
 *          current paths). The older users, friends and collected pictures are OldAccountApi's.
 *   MQTT   a client of the local broker (Debian's mosquitto, tcp://localhost:1883, started by the
 *          start command and the tests): messages go to the user's topics "<kind>/<uid>[/<id>]"
 *          that the app subscribes with "+/+/+/<uid>/#" (m/s/send, m/s/recall, m/g/send,
 *          m/g/recall, n/g/dismiss, n/ss/session, n/s/audio); the app's reports n/ss/read,
 *          n/ss/write (typing, to the peer's id), n/s/read and n/g/read come back here.
 *   GQL    ws://<address>/notifier, the graphql-ws protocol Apollo 2 speaks: the genericNotify
 *          subscription, pushed when something here concerns the user.
 * Everything is kept in memory and computed from what the app sent.
 */
package stubs.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import org.eclipse.jetty.websocket.api.Callback;
import org.eclipse.jetty.websocket.api.Session;
import org.eclipse.jetty.websocket.server.WebSocketCreator;
import org.eclipse.paho.client.mqttv3.MqttCallback;
import org.eclipse.paho.client.mqttv3.IMqttDeliveryToken;
import org.eclipse.paho.client.mqttv3.MqttClient;
import org.eclipse.paho.client.mqttv3.MqttConnectOptions;
import org.eclipse.paho.client.mqttv3.MqttException;
import org.eclipse.paho.client.mqttv3.MqttMessage;
import org.eclipse.paho.client.mqttv3.persist.MemoryPersistence;

public final class OldImApi {
    static final String BROKER = "tcp://localhost:1883";
    private static final Map<StubServer, OldImApi> BY_SERVER = new ConcurrentHashMap<>();

    private final StubServer s;
    private final Db d;
    /** Sessions of two users (and a work, 0 for none): {id, a, b, workId}. */
    final Map<Long, JsonObject> sessions = new LinkedHashMap<>();
    /** One-to-one and group messages as the app reads them (ChatMessageInfo), plus private keys. */
    final List<JsonObject> messages = new ArrayList<>();
    final Map<Long, JsonObject> groups = new LinkedHashMap<>();
    /** Calls by channel (the callee's user id): {channel, caller, callee, state}. */
    final Map<Long, JsonObject> calls = new LinkedHashMap<>();
    final List<Notifier> notifiers = new CopyOnWriteArrayList<>();
    private final ExecutorService out = Executors.newSingleThreadExecutor(r -> {
        Thread t = new Thread(r, "stub-backend-mqtt");
        t.setDaemon(true);
        return t;
    });
    private MqttClient mqtt;

    private OldImApi(StubServer s) {
        this.s = s;
        this.d = s.db;
    }

    static void register(StubServer s) {
        OldImApi a = new OldImApi(s);
        BY_SERVER.put(s, a);
        a.talkRoutes();
        a.groupRoutes();
        a.callRoutes();
        a.otherRoutes();
        a.out.execute(a::mqtt);
    }

    /** This stand-in's part of a running server (for tests' questions such as callState). */
    public static OldImApi of(StubServer s) {
        return BY_SERVER.get(s);
    }

    /** The handler of ws://<address>/notifier (StubServer maps it). */
    static WebSocketCreator notifier(StubServer s) {
        return (rq, rs, cb) -> {
            rs.setAcceptedSubProtocol("graphql-ws");
            return new Notifier(BY_SERVER.get(s));
        };
    }

    // ---- users ----

    private String name(long uid) {
        JsonObject u = d.users.get(uid);
        return u == null ? null : J.s(u, "nickName");
    }

    private String photo(long uid) {
        JsonObject u = d.view(uid, uid);
        return u == null ? null : J.s(u, "photo");
    }

    // ---- one-to-one chat ----

    private void talkRoutes() {
        s.on("POST /platform/snapchat/single/send", x -> send(x, 0));
        s.on("POST /platform/snapchat/work/send", x -> send(x, x.l("workId")));
        s.on("POST /platform/personal/talkMessage/v2/send", x -> send(x, x.l("workId")));
        s.on("POST /platform/personal/talkMessage/quote", x -> {
            JsonObject ss = sessions.get(x.l("id"));
            if (ss == null || !member(ss, x.uid)) throw Ex.fail("会话不存在");
            JsonObject quoted = message(x.l("msgId"));
            x.b.addProperty("toUserId", other(ss, x.uid));
            x.b.addProperty("messageType", 1);
            x.b.add("quoteJson", J.t(quote(quoted).toString()));
            return send(x, J.l(ss, "workId", 0));
        });
        s.on("GET /platform/snapchat/single/message", x -> unread(x, x.ql("sessionId", 0)));
        s.on("GET /platform/snapchat/single/work/message", x -> unread(x, x.ql("sessionId", 0)));
        // A session's messages, oldest first, new ones handed over; the temporary chat about a work
        // (circle.chat) asks by the work's id: its viewer's session with the work's author about it.
        s.on("GET /platform/personal/talkMessage/v2/listByUser", x -> {
            long sid = x.ql("sessionId", 0);
            JsonObject work = sessions.containsKey(sid) ? null : OldContentApi.of(s).bottles.get(sid);
            JsonObject ss = work == null ? sessions.get(sid) : session(x.uid, J.l(work, "userId", 0), sid, false);
            long before = x.ql("limitTime", Long.MAX_VALUE);
            List<JsonObject> list = new ArrayList<>();
            if (ss == null || !member(ss, x.uid)) return list;
            for (JsonObject m : messages) {
                if (J.l(m, "sessionId", 0) == J.l(ss, "id", 0) && J.l(m, "sendTime", 0) < before) {
                    list.add(view(m, x.uid));
                    got(m, x.uid);
                }
            }
            // kept ones come after the last burnt one: the app shows only what is newer than the list's first
            JsonObject last = J.obj(ss, "_last");
            if (!list.isEmpty() && last != null && J.l(last, "sendTime", 0) < before) list.add(view(last, x.uid));
            burn();
            list.sort(Comparator.comparingLong(m -> J.l(m, "sendTime", 0)));
            return list;
        });
        s.on("POST /platform/personal/talkMessage/msgRecall", x -> {
            JsonObject m = message(x.l("recallMsgId"));
            if (J.l(m, "fromUserId", 0) != x.uid) throw Ex.fail("只能撤回自己的消息");
            JsonObject ss = sessions.get(J.l(m, "sessionId", 0));
            JsonObject r = store(J.o("sessionId", J.l(m, "sessionId", 0), "fromUserId", x.uid, "toUserId", other(ss, x.uid),
                "messageType", J.i(m, "messageType", 1), "recallFlag", 1, "recallMsgId", J.l(m, "id", 0), "content", ""));
            m.addProperty("messageStatus", -1);
            long to = other(ss, x.uid);
            publish("m/s/recall/" + to, view(r, to));
            notify(to, "rum", x.uid, null, null, J.l(m, "id", 0));
            return J.o("recallMsgId", J.l(m, "id", 0), "sessionId", J.l(m, "sessionId", 0), "createTime", J.l(r, "sendTime", 0));
        });

        // The talks about one work (the work's chats as its author sees them).
        s.on("GET /platform/personal/talkMessage/v2/listByWork", x -> {
            long workId = x.ql("workId", 0);
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject c : conversations(x.uid)) {
                if (J.l(c, "workId", 0) != workId || workId == 0) continue;
                JsonObject t = J.o("sessionId", c.get("sessionId"), "fromUserId", c.get("fromUserId"), "fromUserNickName", c.get("fromUserNickName"),
                    "fromUserPhoto", c.get("fromUserPhoto"), "remark", c.get("remark"), "content", c.get("content"), "sendTime", c.get("sendTime"),
                    "messageType", c.get("messageType"), "unReadCount", c.get("unReadCount"), "workId", workId, "friend", c.get("friend"), "black", c.get("black"));
                list.add(t);
            }
            return list;
        });

        // All the user's talks about works.
        s.on("GET /platform/personal/talkMessage/v2/WorkTalkList", x -> {
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject c : conversations(x.uid)) {
                if (J.l(c, "workId", 0) == 0 || J.l(c, "sendTime", 0) <= x.ql("limitTime", 0)) continue;
                list.add(J.o("sessionId", c.get("sessionId"), "fromUserId", c.get("fromUserId"), "fromUserNickName", c.get("fromUserNickName"),
                    "fromUserPhoto", c.get("fromUserPhoto"), "remark", c.get("remark"), "content", c.get("content"), "sendTime", c.get("sendTime"),
                    "messageType", c.get("messageType"), "unReadCount", c.get("unReadCount"), "workId", c.get("workId")));
            }
            return list;
        });

        // Conversations.
        s.on("GET /platform/snapchat/sessionList", x -> conversations(x.uid));
        s.on("GET /platform/talkGateWay/talkList", x -> conversations(x.uid));
        s.on("POST /platform/talkGateWay/zIndex", this::top);
        s.on("POST /platform/snapchat/single/session/zIndex", this::top);
        s.on("POST /platform/personal/talkMessage/deleteList", x -> {
            for (JsonElement e : x.arr("sessionIdList")) {
                JsonObject ss = sessions.get(J.l(e.getAsJsonObject(), "sessionId", 0));
                if (ss != null && member(ss, x.uid)) ss.addProperty("_deleted" + x.uid, Db.now());
            }
            return null;
        });
        s.on("POST /platform/snapchat/single/session/delete", x -> {
            for (JsonElement e : x.arr("sessionIdList")) {
                JsonObject ss = sessions.get(J.l(e.getAsJsonObject(), "sessionId", 0));
                if (ss != null && member(ss, x.uid)) ss.addProperty("_deleted" + x.uid, Db.now());
            }
            return null;
        });
    }

    private Object send(Ex x, long workId) {
        long to = x.l("toUserId");
        if (to == 0 || to == x.uid || !d.users.containsKey(to)) throw Ex.fail("参数错误");
        if (d.blocked(x.uid, to)) throw new Ex.Fail(1510, "对方已将你拉黑，无法发送消息");
        JsonObject ss = session(x.uid, to, workId, true);
        ss.remove("_deleted" + x.uid);
        ss.remove("_deleted" + to);
        // workFlag 1 marks the work's own card (a bottle row), never a message about the work
        JsonObject m = store(J.o("sessionId", J.l(ss, "id", 0), "fromUserId", x.uid, "toUserId", to, "workId", workId == 0 ? null : workId,
            "workFlag", 0, "messageType", x.i("messageType", 1), "content", x.s("content"), "clientId", x.s("clientId"),
            "objectId", x.s("objectId"), "width", x.has("width") ? x.i("width", 0) : null, "high", x.has("high") ? x.i("high", 0) : null,
            "duration", x.has("duration") ? x.i("duration", 0) : null, "memeId", x.has("memeId") ? x.l("memeId") : null,
            "quoteJson", x.s("quoteJson")));
        publish("m/s/send/" + to, view(m, to));
        return J.o("clientId", x.s("clientId"), "messageId", J.l(m, "id", 0), "sessionId", J.l(ss, "id", 0),
            "createTime", J.l(m, "sendTime", 0), "status", 1);
    }

    /** The messages of a session the viewer has not had yet; handing them over burns them here. */
    private List<JsonObject> unread(Ex x, long sid) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject m : messages) {
            if (J.l(m, "sessionId", 0) == sid && J.l(m, "groupId", 0) == 0 && !seen(m, x.uid)) {
                list.add(view(m, x.uid));
                got(m, x.uid);
            }
        }
        burn();
        return list;
    }

    private Object top(Ex x) {
        JsonObject ss = sessions.get(x.has("sessionId") ? x.l("sessionId") : x.l("id"));
        if (ss == null || !member(ss, x.uid)) throw Ex.fail("会话不存在");
        ss.addProperty("_top" + x.uid, x.i("top", 0) == 1 ? Db.now() : 0);
        return null;
    }

    private List<JsonObject> conversations(long uid) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject ss : sessions.values()) {
            if (!member(ss, uid)) continue;
            JsonObject last = null;
            int unread = 0;
            for (JsonObject m : messages) {
                if (J.l(m, "sessionId", 0) != J.l(ss, "id", 0) || J.l(m, "groupId", 0) != 0) continue;
                last = m;
                if (!seen(m, uid)) unread++;
            }
            if (last == null) last = J.obj(ss, "_last");
            if (last == null || J.l(ss, "_deleted" + uid, 0) >= J.l(last, "sendTime", 0)) continue;
            long peer = other(ss, uid);
            list.add(J.o("sessionId", J.l(ss, "id", 0), "fromUserId", peer, "fromUserNickName", name(peer), "fromUserPhoto", photo(peer),
                "remark", d.remarks.get(uid + ">" + peer), "friend", d.mutual(uid, peer) ? 1 : 0, "black", d.blocked(uid, peer) ? 1 : 0,
                "content", J.s(last, "content"), "messageType", J.i(last, "messageType", 1), "sendTime", J.l(last, "sendTime", 0),
                "lastMessageId", J.l(last, "id", 0), "recallFlag", J.i(last, "recallFlag", 0), "whetherSend", J.l(last, "fromUserId", 0) == uid ? 1 : 0,
                "unReadCount", unread, "workId", J.l(ss, "workId", 0) == 0 ? null : J.l(ss, "workId", 0), "modeType", 0,
                "top", J.l(ss, "_top" + uid, 0) > 0 ? 1 : 0, "toppingPriority", J.l(ss, "_top" + uid, 0)));
        }
        for (JsonObject grp : groups.values()) {
            if (!J.arr(grp, "_members").contains(J.t(uid)) || J.i(grp, "groupStatus", 1) == 0) continue;
            JsonObject last = null;
            int unread = 0;
            for (JsonObject m : messages) {
                if (J.l(m, "groupId", 0) != J.l(grp, "groupId", 0)) continue;
                last = m;
                if (!seen(m, uid)) unread++;
            }
            if (last == null) last = J.obj(grp, "_last");
            long at = last == null ? J.l(grp, "createTime", 0) : J.l(last, "sendTime", 0);
            if (J.l(grp, "_deleted" + uid, 0) >= at) continue;
            JsonObject v = groupView(grp, uid);
            list.add(J.o("groupId", J.l(grp, "groupId", 0), "sessionId", J.l(grp, "groupId", 0), "groupName", J.s(grp, "name"),
                "masterId", J.l(grp, "masterId", 0), "userPhotos", v.get("userPhotos"), "groupAvatar", J.s(grp, "avatar"),
                "content", last == null ? null : J.s(last, "content"), "messageType", last == null ? null : J.i(last, "messageType", 1),
                "fromUserId", last == null ? null : J.l(last, "fromUserId", 0), "fromUserNickName", last == null ? null : J.s(last, "fromUserNickName"),
                "source", last == null ? null : J.i(last, "source", 1), "lastMessageId", last == null ? null : J.l(last, "id", 0),
                "sendTime", at, "unReadCount", unread, "modeType", 4, "expireType", J.i(grp, "expireType", 0),
                "groupNotNotice", J.i(grp, "_notNotice" + uid, 0), "top", J.l(grp, "_top" + uid, 0) > 0 ? 1 : 0,
                "toppingPriority", J.l(grp, "_top" + uid, 0)));
        }
        list.sort(Comparator.comparingLong((JsonObject c) -> J.l(c, "sendTime", 0)).reversed());
        return list;
    }

    JsonObject session(long a, long b, long workId, boolean create) {
        for (JsonObject ss : sessions.values()) {
            if (J.l(ss, "workId", 0) == workId && (J.l(ss, "a", 0) == a && J.l(ss, "b", 0) == b || J.l(ss, "a", 0) == b && J.l(ss, "b", 0) == a)) return ss;
        }
        if (!create) return null;
        JsonObject ss = J.o("id", d.next(), "a", a, "b", b, "workId", workId);
        sessions.put(J.l(ss, "id", 0), ss);
        return ss;
    }

    private static boolean member(JsonObject ss, long uid) {
        return J.l(ss, "a", 0) == uid || J.l(ss, "b", 0) == uid;
    }

    private static long other(JsonObject ss, long uid) {
        return J.l(ss, "a", 0) == uid ? J.l(ss, "b", 0) : J.l(ss, "a", 0);
    }

    // ---- messages (shared by one-to-one and group chat) ----

    private JsonObject store(JsonObject m) {
        long from = J.l(m, "fromUserId", 0);
        m.addProperty("id", d.next());
        if (J.l(m, "groupId", 0) != 0) m.addProperty("msgId", J.l(m, "id", 0));
        m.addProperty("sendTime", Db.now());
        m.addProperty("fromUserNickName", name(from));
        m.addProperty("fromUserPhoto", photo(from));
        JsonArray got = new JsonArray();
        got.add(from);
        m.add("_got", got);
        messages.add(m);
        return m;
    }

    private JsonObject message(long id) {
        for (JsonObject m : messages) if (J.l(m, "id", 0) == id) return m;
        for (JsonObject ss : sessions.values()) {
            JsonObject last = J.obj(ss, "_last");
            if (last != null && J.l(last, "id", 0) == id) return last;
        }
        throw Ex.fail("消息不存在");
    }

    private static boolean seen(JsonObject m, long uid) {
        return J.arr(m, "_got").contains(J.t(uid));
    }

    private void got(JsonObject m, long uid) {
        if (!seen(m, uid)) J.arr(m, "_got").add(uid);
    }

    /** Drops the messages everyone they were for has had (the last of a session stays as its preview). */
    private void burn() {
        messages.removeIf(m -> {
            List<Long> for_ = audience(m);
            for (long u : for_) if (!seen(m, u)) return false;
            JsonObject ss = J.l(m, "groupId", 0) == 0 ? sessions.get(J.l(m, "sessionId", 0)) : groups.get(J.l(m, "groupId", 0));
            if (ss != null) ss.add("_last", m.deepCopy());
            return true;
        });
    }

    private List<Long> audience(JsonObject m) {
        List<Long> out = new ArrayList<>();
        if (J.l(m, "groupId", 0) != 0) {
            JsonObject g = groups.get(J.l(m, "groupId", 0));
            if (g != null) for (JsonElement e : J.arr(g, "_members")) out.add(e.getAsLong());
        } else {
            out.add(J.l(m, "toUserId", 0));
        }
        return out;
    }

    /** A message as the viewer reads it. */
    private JsonObject view(JsonObject m, long viewer) {
        JsonObject v = J.pub(m);
        v.addProperty("whetherSend", J.l(m, "fromUserId", 0) == viewer ? 1 : 0);
        return v;
    }

    private JsonObject quote(JsonObject m) {
        JsonObject body = J.o("content", J.s(m, "content"), "objectId", J.s(m, "objectId"), "memeId", m.get("memeId"));
        return J.o("msgId", J.l(m, "id", 0), "type", J.i(m, "messageType", 1), "fromUid", J.l(m, "fromUserId", 0),
            "fromName", name(J.l(m, "fromUserId", 0)), "body", body, "status", J.i(m, "messageStatus", 0) == -1 ? 2 : 1);
    }

    // ---- groups ----

    private void groupRoutes() {
        String g = "/platform/groupTalk/";
        s.on("POST " + g + "create", x -> {
            List<Long> ids = new ArrayList<>();
            ids.add(x.uid);
            for (JsonElement e : x.arr("idList")) if (!ids.contains(e.getAsLong()) && d.users.containsKey(e.getAsLong())) ids.add(e.getAsLong());
            if (ids.size() < 3) throw Ex.fail("至少选择两位好友");
            StringBuilder name = new StringBuilder();
            for (long id : ids) if (name.length() < 20 && name(id) != null) name.append(name.length() == 0 ? "" : "、").append(name(id));
            JsonObject grp = J.o("groupId", d.next(), "name", name.toString(), "masterId", x.uid, "createTime", Db.now(),
                "disableTalk", 0, "chatType", 0, "chatLimit", 0, "groupStatus", 1, "expireType", 0, "voteStatus", 0, "_members", J.a(ids));
            groups.put(J.l(grp, "groupId", 0), grp);
            for (long id : ids) {
                if (id != x.uid) groupTip(grp, x.uid, id, 2);
            }
            return J.o("genericNotify", J.o("groupId", J.l(grp, "groupId", 0), "fromUserId", x.uid, "type", "gm"));
        });
        s.on("GET " + g + "groupInfo/{}", x -> groupView(group(x.vl(0), x.uid, false), x.uid));
        s.on("GET " + g + "members", x -> {
            JsonObject grp = group(x.ql("groupId", 0), x.uid, false);
            List<JsonObject> list = new ArrayList<>();
            for (JsonElement e : J.arr(grp, "_members")) {
                long id = e.getAsLong();
                list.add(J.o("id", id, "groupId", J.l(grp, "groupId", 0), "userId", id, "nickName", name(id), "photo", photo(id)));
            }
            return J.o("total", list.size(), "pages", 1, "list", list);
        });
        s.on("POST " + g + "invite", x -> {
            JsonObject grp = group(x.l("groupId"), x.uid, true);
            JsonArray mem = J.arr(grp, "_members");
            for (String id : split(x.s("targetUserId"))) {
                long u = Long.parseLong(id);
                if (d.users.containsKey(u) && !mem.contains(J.t(u))) {
                    mem.add(u);
                    groupTip(grp, x.uid, u, 2);
                }
            }
            return null;
        });
        s.on("POST " + g + "delMember", x -> {
            JsonObject grp = group(x.l("groupId"), x.uid, true);
            if (J.l(grp, "masterId", 0) != x.uid) throw Ex.fail("只有群主可以移除成员");
            for (String id : split(x.s("userIds"))) {
                long u = Long.parseLong(id);
                if (u == x.uid || !J.arr(grp, "_members").remove(J.t(u))) continue;
                groupTip(grp, x.uid, u, 6);
                notify(u, "rgm", x.uid, J.l(grp, "groupId", 0), null, null);
            }
            return null;
        });
        s.on("POST " + g + "quitGroup", x -> {
            JsonObject grp = group(x.l("groupId"), x.uid, true);
            J.arr(grp, "_members").remove(J.t(x.uid));
            groupTip(grp, x.uid, x.uid, 3);
            if (J.l(grp, "masterId", 0) == x.uid) {
                JsonArray mem = J.arr(grp, "_members");
                if (mem.isEmpty()) grp.addProperty("groupStatus", 0);
                else grp.addProperty("masterId", mem.get(0).getAsLong());
            }
            return null;
        });
        s.on("POST " + g + "delGroupWindow", x -> {
            JsonObject grp = group(x.l("groupId"), x.uid, false);
            grp.addProperty("_deleted" + x.uid, Db.now());
            return null;
        });
        s.on("POST " + g + "noticeSwitchUpdate", x -> {
            group(x.l("groupId"), x.uid, true).addProperty("_notNotice" + x.uid, x.i("type", 0));
            return null;
        });
        s.on("POST " + g + "updateGroupInfo", x -> {
            JsonObject grp = group(x.l("groupId"), x.uid, true);
            if (x.s("groupName") != null && !x.s("groupName").isBlank()) grp.addProperty("name", x.s("groupName").trim());
            if (x.has("disableTalk")) {
                master(grp, x.uid);
                grp.addProperty("disableTalk", x.i("disableTalk", 0));
            }
            return null;
        });
        s.on("POST " + g + "avatar", x -> {
            JsonObject grp = group(x.l("groupId"), x.uid, true);
            grp.addProperty("avatar", x.s("avatar"));
            return null;
        });
        s.on("POST " + g + "chatType", x -> {
            JsonObject grp = group(x.l("groupId"), x.uid, true);
            master(grp, x.uid);
            int type = x.i("type", 0);
            grp.addProperty("chatType", type);
            grp.addProperty("chatTypeTimes", J.i(grp, "chatTypeTimes", 0) + 1);
            String kind = type == 1 ? "actm" : type == 2 ? "wctm" : "cctm";
            for (JsonElement e : J.arr(grp, "_members")) if (e.getAsLong() != x.uid) notify(e.getAsLong(), kind, x.uid, J.l(grp, "groupId", 0), null, null);
            return null;
        });
        s.on("GET " + g + "queryShowType", x -> {
            List<JsonObject> list = new ArrayList<>();
            for (String id : split(x.q("groupIds"))) {
                JsonObject grp = groups.get(Long.parseLong(id));
                if (grp != null) list.add(J.o("groupId", J.l(grp, "groupId", 0), "type", J.i(grp, "_showType" + x.uid, 0)));
            }
            return list;
        });
        s.on("POST " + g + "showTypeUpdate", x -> {
            group(x.l("groupId"), x.uid, true).addProperty("_showType" + x.uid, x.i("type", 0));
            return null;
        });
        s.on("POST " + g + "updateLimitChatCount", x -> {
            JsonObject grp = group(x.l("groupId"), x.uid, true);
            master(grp, x.uid);
            grp.addProperty("chatLimit", Math.max(0, x.i("chatLimit", 0)));
            grp.keySet().removeIf(k -> k.startsWith("_sent"));
            return null;
        });
        s.on("POST " + g + "complain", x -> {
            group(x.l("groupId"), x.uid, false);
            d.reports.add(J.o("kind", "group", "userId", x.uid, "body", x.b));
            return null;
        });
        s.on("POST " + g + "send", x -> groupSend(x, null));
        s.on("POST /platform/snapchat/group/send", x -> groupSend(x, null));
        s.on("POST " + g + "mention", x -> {
            List<String> at = new ArrayList<>();
            for (JsonElement e : x.arr("userIdList")) at.add(e.getAsString());
            return groupSend(x, String.join(",", at));
        });
        s.on("POST " + g + "quote", x -> {
            x.b.add("quoteJson", J.t(quote(message(x.l("msgId"))).toString()));
            return groupSend(x, null);
        });
        s.on("GET " + g + "messageList", x -> groupUnread(x));
        s.on("GET /platform/snapchat/group/message", x -> groupUnread(x));
        s.on("POST " + g + "msgRecall", x -> {
            JsonObject m = message(x.l("recallMsgId"));
            JsonObject grp = group(J.l(m, "groupId", 0), x.uid, true);
            if (J.l(m, "fromUserId", 0) != x.uid && J.l(grp, "masterId", 0) != x.uid) throw Ex.fail("只能撤回自己的消息");
            m.addProperty("messageStatus", -1);
            JsonObject r = store(J.o("groupId", J.l(grp, "groupId", 0), "sessionId", J.l(grp, "groupId", 0), "fromUserId", x.uid,
                "messageType", J.i(m, "messageType", 1), "recallFlag", 1, "recallMsgId", J.l(m, "id", 0), "source", 5, "content", ""));
            for (JsonElement e : J.arr(grp, "_members")) {
                if (e.getAsLong() != x.uid) publish("m/g/recall/" + e.getAsLong() + "/" + J.l(grp, "groupId", 0), view(r, e.getAsLong()));
            }
            return J.o("recallMsgId", J.l(m, "id", 0), "groupId", J.l(grp, "groupId", 0), "createTime", J.l(r, "sendTime", 0));
        });
        s.on("GET " + g + "getVoteInfo", x -> voteView(group(x.ql("groupId", 0), x.uid, false), x.uid));
        s.on("POST " + g + "vote", x -> {
            JsonObject grp = group(x.l("groupId"), x.uid, true);
            JsonObject votes = J.obj(grp, "_votes");
            if (votes == null) grp.add("_votes", votes = new JsonObject());
            if (votes.has(Long.toString(x.uid))) throw Ex.fail("你已经投过票了");
            if (x.l("itemId") != 1 && x.l("itemId") != 2) throw Ex.fail("参数错误");
            votes.addProperty(Long.toString(x.uid), x.l("itemId"));
            int keep = 0;
            for (String k : votes.keySet()) if (votes.get(k).getAsLong() == 1) keep++;
            if (keep * 2 > J.arr(grp, "_members").size()) grp.addProperty("expireType", 0);
            return voteView(grp, x.uid);
        });
    }

    private JsonObject group(long id, long uid, boolean mustBeMember) {
        JsonObject grp = groups.get(id);
        if (grp == null || J.i(grp, "groupStatus", 1) == 0) throw new Ex.Fail(207, "群聊已解散");
        if (mustBeMember && !J.arr(grp, "_members").contains(J.t(uid))) throw Ex.fail("你已不在群聊中");
        return grp;
    }

    private static void master(JsonObject grp, long uid) {
        if (J.l(grp, "masterId", 0) != uid) throw Ex.fail("只有群主可以修改");
    }

    private JsonObject groupView(JsonObject grp, long viewer) {
        JsonObject v = J.pub(grp);
        JsonArray photos = new JsonArray();
        List<JsonObject> members = new ArrayList<>();
        for (JsonElement e : J.arr(grp, "_members")) {
            long id = e.getAsLong();
            if (photos.size() < 9) photos.add(photo(id));
            members.add(J.o("userId", id, "groupId", J.l(grp, "groupId", 0), "nickName", name(id), "photo", photo(id)));
        }
        v.add("userPhotos", photos);
        v.add("members", J.a(members));
        v.addProperty("memberCount", members.size());
        v.addProperty("title", J.s(grp, "name"));
        v.addProperty("groupNotNotice", J.i(grp, "_notNotice" + viewer, 0));
        v.addProperty("userVoteStatus", J.obj(grp, "_votes") != null && J.obj(grp, "_votes").has(Long.toString(viewer)) ? 1 : 0);
        if (!J.arr(grp, "_members").contains(J.t(viewer))) v.addProperty("groupStatus", 2);
        return v;
    }

    /** The group's vote whether it stays: item 1 keeps it, item 2 lets it end; a majority keeping it makes it lasting. */
    private JsonObject voteView(JsonObject grp, long viewer) {
        JsonObject votes = J.obj(grp, "_votes");
        int keep = 0, end = 0;
        if (votes != null) for (String k : votes.keySet()) if (votes.get(k).getAsLong() == 1) keep++; else end++;
        JsonArray items = new JsonArray();
        items.add(J.o("itemId", 1, "itemName", "保留群聊", "voteNum", keep));
        items.add(J.o("itemId", 2, "itemName", "到期解散", "voteNum", end));
        return J.o("groupId", J.l(grp, "groupId", 0), "voteId", J.l(grp, "groupId", 0), "type", 1, "voteStatus", 1,
            "userVoteStatus", votes != null && votes.has(Long.toString(viewer)) ? 1 : 0, "voteItemList", items);
    }

    private Object groupSend(Ex x, String at) {
        JsonObject grp = group(x.l("groupId") == 0 && x.l("workId") != 0 ? bottleGroup(x) : x.l("groupId"), x.uid, true);
        boolean master = J.l(grp, "masterId", 0) == x.uid;
        if (!master && J.i(grp, "disableTalk", 0) == 1) throw new Ex.Fail(1511, "群主已开启全员禁言");
        int type = x.i("messageType", 1);
        if (!master && (J.i(grp, "chatType", 0) == 1 && type != 3 || J.i(grp, "chatType", 0) == 2 && type == 3)) {
            throw new Ex.Fail(1512, J.i(grp, "chatType", 0) == 1 ? "当前群聊只能发语音" : "当前群聊只能发文字");
        }
        int limit = J.i(grp, "chatLimit", 0);
        if (!master && limit > 0 && J.i(grp, "_sent" + x.uid, 0) >= limit) throw new Ex.Fail(1513, "每人最多发言" + limit + "条");
        grp.addProperty("_sent" + x.uid, J.i(grp, "_sent" + x.uid, 0) + 1);
        JsonObject m = store(J.o("groupId", J.l(grp, "groupId", 0), "sessionId", J.l(grp, "groupId", 0), "fromUserId", x.uid,
            "messageType", type, "content", x.s("content"), "clientId", x.s("clientId"), "objectId", x.s("objectId"),
            "width", x.has("width") ? x.i("width", 0) : null, "high", x.has("high") ? x.i("high", 0) : null,
            "duration", x.has("duration") ? x.i("duration", 0) : null, "memeId", x.has("memeId") ? x.l("memeId") : null,
            "quoteJson", x.s("quoteJson"), "atUserId", at, "source", at == null ? 1 : 11, "role", master ? 1 : 3,
            // the sender's standing in the group (1 normal): the chat list shows only messages of status 1
            "status", 1));
        for (JsonElement e : J.arr(grp, "_members")) {
            long u = e.getAsLong();
            if (u != x.uid) publish("m/g/send/" + u + "/" + J.l(grp, "groupId", 0), view(m, u));
        }
        return J.o("clientId", x.s("clientId"), "messageId", J.l(m, "id", 0), "groupId", J.l(grp, "groupId", 0),
            "createTime", J.l(m, "sendTime", 0), "status", 1);
    }

    /** A group-talk bottle's (talk types 2-5) talk between its author and the one who answers: the
     * answer names the bottle (workId) and no group until this group's id comes back. */
    private long bottleGroup(Ex x) {
        JsonObject b = OldContentApi.of(s).bottles.get(x.l("workId"));
        if (b == null || J.b(b, "_deleted")) throw new Ex.Fail(207, "群聊已解散");
        long author = J.l(b, "userId", 0);
        for (JsonObject grp : groups.values()) {
            if (J.l(grp, "_workId", 0) == x.l("workId") && J.arr(grp, "_members").contains(J.t(x.uid))) return J.l(grp, "groupId", 0);
        }
        JsonObject grp = J.o("groupId", d.next(), "name", name(author) + "、" + name(x.uid), "masterId", author, "createTime", Db.now(),
            "disableTalk", 0, "chatType", 0, "chatLimit", 0, "groupStatus", 1, "expireType", 0, "voteStatus", 0,
            "_members", J.a(List.of(author, x.uid)), "_workId", x.l("workId"));
        groups.put(J.l(grp, "groupId", 0), grp);
        return J.l(grp, "groupId", 0);
    }

    private List<JsonObject> groupUnread(Ex x) {
        JsonObject grp = group(x.ql("groupId", 0), x.uid, false);
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject m : messages) {
            if (J.l(m, "groupId", 0) == J.l(grp, "groupId", 0) && !seen(m, x.uid)) {
                list.add(view(m, x.uid));
                got(m, x.uid);
            }
        }
        burn();
        return list;
    }

    /** A tip in the group: source 2 joined, 3 left, 6 removed (for the user concerned). */
    private void groupTip(JsonObject grp, long from, long user, int source) {
        JsonObject m = store(J.o("groupId", J.l(grp, "groupId", 0), "sessionId", J.l(grp, "groupId", 0), "fromUserId", from,
            "messageType", 1000, "source", source, "invitedUserId", user, "invitedUserNickName", name(user), "invitedUserPhoto", photo(user), "content", ""));
        for (JsonElement e : J.arr(grp, "_members")) {
            long u = e.getAsLong();
            if (u != from) publish("m/g/send/" + u + "/" + J.l(grp, "groupId", 0), view(m, u));
        }
    }

    private static List<String> split(String ids) {
        List<String> out = new ArrayList<>();
        if (ids != null) for (String p : ids.split(",")) if (p.trim().matches("\\d+")) out.add(p.trim());
        return out;
    }

    // ---- voice calls (the channel is the callee's user id) ----

    private void callRoutes() {
        String a = "/platform/audio/";
        s.on("POST " + a + "token", x -> J.o("agoraId", Long.toString(x.uid % 1_000_000_000L), "token", d.code(32)));
        s.on("GET " + a + "agoraId/{}", x -> J.o("agoraId", x.vl(0) % 1_000_000_000L));
        s.on("GET " + a + "userId/{}", x -> J.o("userId", x.vl(0)));
        s.on("POST " + a + "channel/link", x -> {
            long callee = parse(x.s("channel"));
            if (callee == x.uid || !d.users.containsKey(callee)) throw Ex.fail("参数错误");
            for (JsonObject c : calls.values()) {
                boolean busy = Objects.equals(J.s(c, "state"), "ringing") || Objects.equals(J.s(c, "state"), "talking");
                if (busy && (J.l(c, "callee", 0) == callee || J.l(c, "caller", 0) == callee)) return J.o("reason", 1, "message", "对方正在通话中");
            }
            JsonObject c = J.o("channel", callee, "caller", x.uid, "callee", callee, "state", "ringing", "start", Db.now());
            calls.put(callee, c);
            callNotify(callee, "rtacLink", x.uid, callee);
            return J.o("reason", 0);
        });
        s.on("GET " + a + "channel/link", x -> {
            JsonObject c = calls.get(parse(x.q("channel")));
            if (c == null || !Objects.equals(J.s(c, "state"), "ringing") || J.l(c, "callee", 0) != x.uid) return J.o();
            return J.o("genericNotify", J.o("type", "rtacLink", "groupId", J.l(c, "channel", 0), "fromUserId", J.l(c, "caller", 0)));
        });
        s.on("POST " + a + "channel/link/cancel", x -> end(x, "cancelled", "rtacCancel"));
        s.on("POST " + a + "channel/link/unanswer", x -> end(x, "unanswered", "rtacCancel"));
        s.on("POST " + a + "channel/link/reject", x -> end(x, "rejected", "rtacReject"));
        s.on("POST " + a + "channel/link/release", x -> end(x, "released", "rtacRelease"));
        s.on("POST " + a + "channel/join", x -> {
            JsonObject c = calls.get(x.l("channel"));
            if (c != null && J.l(c, "callee", 0) == x.uid && Objects.equals(J.s(c, "state"), "ringing")) c.addProperty("state", "talking");
            return J.o("channel", x.l("channel"));
        });
        s.on("POST " + a + "channel/quit", x -> end(x, "released", "rtacRelease"));
        s.on("GET " + a + "channel/list", x -> {
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject c : calls.values()) {
                if (Objects.equals(J.s(c, "state"), "talking") && (J.l(c, "caller", 0) == x.uid || J.l(c, "callee", 0) == x.uid)) list.add(J.pub(c));
            }
            return list;
        });
    }

    private Object end(Ex x, String state, String type) {
        JsonObject c = calls.get(x.l("channel"));
        if (c == null || J.l(c, "caller", 0) != x.uid && J.l(c, "callee", 0) != x.uid) return null;
        String was = J.s(c, "state");
        if (!Objects.equals(was, "ringing") && !Objects.equals(was, "talking")) return null;
        c.addProperty("state", state);
        c.addProperty("end", Db.now());
        long peer = J.l(c, "caller", 0) == x.uid ? J.l(c, "callee", 0) : J.l(c, "caller", 0);
        callNotify(peer, type, x.uid, J.l(c, "channel", 0));
        return J.o("genericNotify", J.o("type", type, "groupId", J.l(c, "channel", 0), "fromUserId", x.uid));
    }

    private void callNotify(long to, String type, long from, long channel) {
        publish("n/s/audio/" + to, J.o("genericNotify", J.o("type", type, "fromUserId", from, "groupId", channel)));
        notify(to, type, from, channel, null, null);
    }

    private static long parse(String id) {
        try {
            return Long.parseLong(id);
        } catch (RuntimeException e) {
            throw Ex.fail("参数错误");
        }
    }

    /** For tests only: the state of the call whose channel is the callee's id (null if none). */
    public String callState(long channel) {
        synchronized (d) {
            JsonObject c = calls.get(channel);
            return c == null ? null : J.s(c, "state");
        }
    }

    // ---- the older paths of notices, feedback and appeals ----

    private void otherRoutes() {
        s.on("GET /platform/personal/notification/left", x -> same(x, "GET", "/platform/secret/notification/left"));
        s.on("GET /platform/personal/notification/unread/quantity", x -> same(x, "GET", "/platform/secret/notification/unread/quantity"));
        s.on("POST /platform/feedback/V2", x -> {
            same(x, "POST", "/platform/secret/feedback/V2");
            notify(x.uid, "sys", null, null, null, null);
            return null;
        });
        s.on("GET /platform/personal/appeal/check", x -> same(x, "GET", "/platform/secret/appeal/check"));
        s.on("POST /platform/personal/appeal", x -> same(x, "POST", "/platform/secret/appeal"));
    }

    /** Answers as the route of the current path does (the same store). */
    private JsonElement same(Ex x, String method, String path) {
        JsonObject env = s.dispatch(method, path, x.q, x.h, x.b);
        if (J.i(env, "status", 0) != 1000) throw new Ex.Fail(J.i(env, "status", 0), J.s(env, "message"));
        return env.get("content");
    }

    // ---- MQTT ----

    private synchronized MqttClient mqtt() {
        if (mqtt != null && mqtt.isConnected()) return mqtt;
        try {
            if (mqtt == null) {
                mqtt = new MqttClient(BROKER, MqttClient.generateClientId(), new MemoryPersistence());
                mqtt.setCallback(new MqttCallback() {
                    @Override
                    public void connectionLost(Throwable cause) {
                        System.out.println("[stub-backend] MQTT connection lost: " + cause);
                        // connect and subscribe again, so the app's reports still arrive while nothing is published here
                        out.execute(() -> mqtt());
                    }

                    @Override
                    public void messageArrived(String topic, MqttMessage message) {
                        report(topic, new String(message.getPayload(), StandardCharsets.UTF_8));
                    }

                    @Override
                    public void deliveryComplete(IMqttDeliveryToken token) {
                    }
                });
            }
            MqttConnectOptions o = new MqttConnectOptions();
            o.setCleanSession(true);
            o.setConnectionTimeout(3);
            mqtt.connect(o);
            mqtt.subscribe(new String[] {"n/ss/read/+", "n/ss/write/+", "n/s/read/+", "n/g/read/+"});
            return mqtt;
        } catch (MqttException e) {
            System.out.println("[stub-backend] no MQTT broker at " + BROKER + ": " + e.getMessage());
            return null;
        }
    }

    private void publish(String topic, JsonObject payload) {
        String text = payload.toString();
        out.execute(() -> {
            MqttClient c = mqtt();
            if (c == null) return;
            try {
                c.publish(topic, text.getBytes(StandardCharsets.UTF_8), 1, false);
            } catch (MqttException e) {
                System.out.println("[stub-backend] MQTT publish failed: " + e.getMessage());
            }
        });
    }

    /** The app's reports: n/ss/read (read up to mid), n/ss/write (typing), n/s/read (a message received), n/g/read. */
    private void report(String topic, String text) {
        JsonObject p;
        try {
            p = JsonParser.parseString(text).getAsJsonObject();
        } catch (RuntimeException e) {
            return;
        }
        String[] t = topic.split("/");
        long id;
        try {
            id = Long.parseLong(t[t.length - 1]);
        } catch (NumberFormatException e) {
            return;
        }
        synchronized (d) {
            if (topic.startsWith("n/ss/write/")) {
                // n/ss/write/<the peer>: the writer (uid) types to the peer in their latest session.
                long writer = J.l(p, "uid", 0);
                JsonObject ss = null;
                for (JsonObject c : sessions.values()) if (member(c, writer) && member(c, id) && writer != id) ss = c;
                if (ss != null) sessionStatus(id, writer, J.l(ss, "id", 0), 0, 1);
                return;
            }
            JsonObject ss = topic.startsWith("n/g/read/") ? null : sessions.get(id);
            if (ss == null) return;
            long mid = J.l(p, "mid", 0);
            if (topic.startsWith("n/s/read/")) {
                // a receipt burns nothing: the app sends it before it fetches the message (a recall, a send after a reconnect)
                for (JsonObject m : messages) {
                    if (J.l(m, "id", 0) != mid || J.l(m, "sessionId", 0) != id) continue;
                    long to = J.l(m, "toUserId", 0);
                    sessionStatus(J.l(m, "fromUserId", 0), to, id, mid, 5);
                    break;
                }
                return;
            }
            // n/ss/read/<session>: uid is the peer whose messages were read.
            long peer = J.l(p, "uid", 0);
            if (member(ss, peer)) sessionStatus(peer, other(ss, peer), id, mid, 4);
        }
    }

    /** Tells a user what the other one in the session did: 1 typing, 4 read, 5 received. */
    private void sessionStatus(long to, long from, long sid, long mid, int status) {
        publish("n/ss/session/" + to + "/" + sid, J.o("sessionId", sid, "fromUserId", from, "toUserId", to, "id", mid, "msgStatus", status));
    }

    // ---- GraphQL (graphql-ws) ----

    private void notify(long to, String type, Long from, Long groupId, Long workId, Long recallMsgId) {
        JsonObject n = J.o("__typename", "GenericNotify", "fromUserId", from, "workId", workId, "groupId", groupId,
            "recallMsgId", recallMsgId, "type", type);
        for (Notifier c : notifiers) if (c.uid == to) c.push(n);
    }

    /** One app's subscription socket. */
    public static final class Notifier implements Session.Listener.AutoDemanding {
        final OldImApi api;
        long uid;
        private Session session;
        private final List<String> subscriptions = new CopyOnWriteArrayList<>();

        Notifier(OldImApi api) {
            this.api = api;
        }

        @Override
        public void onWebSocketOpen(Session session) {
            this.session = session;
        }

        @Override
        public void onWebSocketText(String text) {
            JsonObject f = JsonParser.parseString(text).getAsJsonObject();
            String type = J.s(f, "type");
            if ("connection_init".equals(type)) {
                JsonObject p = J.obj(f, "payload");
                Long id;
                synchronized (api.d) {
                    id = p == null || J.s(p, "token") == null ? null : api.d.tokens.get(J.s(p, "token"));
                }
                if (id == null) {
                    send(J.o("type", "connection_error", "payload", J.o("message", "invalid token")));
                    session.close();
                    return;
                }
                uid = id;
                api.notifiers.add(this);
                send(J.o("type", "connection_ack"));
                send(J.o("type", "ka"));
            } else if ("start".equals(type)) {
                subscriptions.add(J.s(f, "id"));
            } else if ("stop".equals(type)) {
                subscriptions.remove(J.s(f, "id"));
                send(J.o("id", J.s(f, "id"), "type", "complete"));
            } else if ("connection_terminate".equals(type)) {
                session.close();
            }
        }

        @Override
        public void onWebSocketClose(int code, String reason) {
            api.notifiers.remove(this);
        }

        void push(JsonObject notify) {
            for (String id : subscriptions) {
                send(J.o("id", id, "type", "data", "payload", J.o("data", J.o("genericNotify", notify))));
            }
        }

        private synchronized void send(JsonObject frame) {
            session.sendText(frame.toString(), Callback.NOOP);
        }
    }
}
