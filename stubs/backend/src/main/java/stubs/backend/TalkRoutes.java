/*
 * Stand-in backend (not the product's server): one-to-one talk about a work (talkMessage,
 * talkGateWay): sending, history, chat state, sessions, read marks; new messages are pushed to
 * the receiver over the app's websocket (/ws, business_data of type singleTalk).
 */
package stubs.backend;

import com.google.gson.JsonObject;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

final class TalkRoutes {
    private TalkRoutes() {}

    /** A chat about a work stays open this long after its first message unless both follow each other. */
    static final long WINDOW = 24 * 3_600_000L;

    static void register(StubServer s) {
        Db d = s.db;

        s.on("POST /platform/secret/talkMessage/v2/send", x -> {
            long to = x.l("toUserId");
            long workId = x.l("workId");
            d.user(to);
            if (to == x.uid) throw Ex.fail("不能给自己发消息");
            if (d.blocked(x.uid, to)) throw new Ex.Fail(15302, "对方已无法接收你的消息");
            if (J.i(x.me, "commentLock", 1) != 1) throw new Ex.Fail(15006, "你已被禁止发言");
            JsonObject st = state(d, x.uid, to, workId);
            if (J.i(st, "mutual", 0) == 0 && J.i(J.obj(st, "send_sess"), "remain", 0) <= 0) {
                throw new Ex.Fail(15301, "对方回复前暂时不能再发消息了");
            }
            x.me.add("_coord", coordinate(x));
            x.me.addProperty("_lastTalkTo", to);
            x.me.addProperty("_lastTalkWork", workId);
            JsonObject session = session(d, x.uid, to, workId);
            session.remove("_deleted" + x.uid);
            session.remove("_deleted" + to);
            long now = Db.now();
            JsonObject m = J.o("id", d.next(), "sessionId", session.get("sessionId"), "fromUserId", x.uid, "toUserId", to,
                "workId", workId, "content", x.s("content"), "messageType", x.i("messageType", 1), "objectId", x.s("objectId"),
                "width", x.b.get("width"), "high", x.b.get("high"), "duration", x.b.get("duration"), "memeId", x.b.get("memeId"),
                "messageGroupData", x.b.get("messageGroupData"), "clientId", x.s("clientId"), "sendTime", now, "createTime", now, "read", 0);
            if (J.has(m, "memeId") && !J.has(m, "objectId") && d.memes.containsKey(J.l(m, "memeId", 0))) {
                m.addProperty("objectId", J.s(d.memes.get(J.l(m, "memeId", 0)), "objectId"));
            }
            d.talk.add(m);
            Sockets.pushApp(s, to, "singleTalk", view(d, m, to));
            return J.o("clientId", x.s("clientId"), "createTime", now, "messageId", m.get("id"), "sessionId", session.get("sessionId"),
                "status", 1, "fromCoordinate", J.obj(x.me, "_coord"), "toCoordinate", J.obj(d.user(to), "_coord"),
                "talkStatus", state(d, x.uid, to, workId));
        });
        s.on("GET /platform/secret/talkMessage/v2/listByUserByPage", x -> {
            long peer = x.ql("userId", 0);
            long workId = x.ql("workId", 0);
            List<JsonObject> all = new ArrayList<>();
            for (int i = d.talk.size() - 1; i >= 0; i--) {
                JsonObject m = d.talk.get(i);
                if (between(m, x.uid, peer) && J.l(m, "workId", 0) == workId) all.add(view(d, m, x.uid));
            }
            return AccountRoutes.page(all, Math.max(x.qi("page", 1), 1), x.qi("rows", 20));
        });
        s.on("GET /platform/secret/talkMessage/newMessage/v2", x -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject m : d.talk) {
                if (J.l(m, "toUserId", 0) != x.uid || J.i(m, "read", 0) != 0 || J.l(m, "id", 0) <= x.ql("lastId", 0)) continue;
                if (out.size() >= x.qi("limit", 20)) break;
                out.add(header(d, m, x.uid));
            }
            return out;
        });
        s.on("GET /platform/secret/talkMessage/unReadCount/v2", x -> {
            int n = 0;
            for (JsonObject m : d.talk) if (J.l(m, "toUserId", 0) == x.uid && J.i(m, "read", 0) == 0) n++;
            return n;
        });
        s.on("POST /platform/secret/talkMessage/v2/status", x -> state(d, x.uid, x.l("from_user_id"), x.l("work_id")));
        s.on("GET /platform/secret/talkMessage/header/{}/{}", x -> {
            long workId = x.vl(0);
            long peer = x.vl(1);
            JsonObject last = null;
            for (JsonObject m : d.talk) if (between(m, x.uid, peer) && J.l(m, "workId", 0) == workId) last = m;
            return card(d, last, workId, peer, x.uid);
        });
        s.on("PUT /platform/secret/talkMessage/readAll", x -> {
            for (JsonObject m : d.talk) {
                if (J.l(m, "toUserId", 0) == x.uid && J.l(m, "fromUserId", 0) == x.l("fromUserId")
                    && (!x.has("workId") || J.l(m, "workId", 0) == x.l("workId"))) m.addProperty("read", 1);
            }
            return null;
        });
        s.on("PUT /platform/secret/talkMessage/delete", x -> {
            for (JsonObject ses : d.sessions.values()) {
                if (J.l(ses, "sessionId", 0) == x.l("sessionId")) ses.addProperty("_deleted" + x.uid, true);
            }
            return null;
        });
        s.on("GET /platform/secret/talkGateWay/talkListByPage", x -> {
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject ses : d.sessions.values()) {
                long a = J.l(ses, "_a", 0);
                long b = J.l(ses, "_b", 0);
                if ((a != x.uid && b != x.uid) || J.b(ses, "_deleted" + x.uid)) continue;
                rows.add(conversation(d, ses, x.uid, a == x.uid ? b : a));
            }
            rows.sort(Comparator.comparingLong((JsonObject r) -> J.l(r, "sendTime", 0)).reversed());
            if (x.q("lastTime") != null) {
                long before = x.ql("lastTime", Long.MAX_VALUE);
                rows = rows.stream().filter(r -> J.l(r, "sendTime", 0) < before).toList();
                return AccountRoutes.page(rows, 1, x.qi("rows", 20));
            }
            return AccountRoutes.page(rows, Math.max(x.qi("page", 1), 1), x.qi("rows", 20));
        });
    }

    /** The head of a chat card (NewMessageBean) with the peer about a work, for the viewer. */
    private static JsonObject card(Db d, JsonObject last, long workId, long peer, long viewer) {
        JsonObject w = d.works.get(workId);
        return J.o("id", last == null ? null : last.get("id"), "content", last == null ? null : last.get("content"),
            "createTime", last == null ? null : last.get("createTime"), "type", last == null ? null : last.get("messageType"),
            "fromUserId", peer, "toUserId", viewer, "fromUser", d.view(d.user(peer), viewer), "workId", workId,
            "works", w == null ? null : d.workView(w, viewer), "fromCoordinate", J.obj(d.user(peer), "_coord"),
            "toCoordinate", J.obj(d.user(viewer), "_coord"));
    }

    private static JsonObject header(Db d, JsonObject m, long viewer) {
        return card(d, m, J.l(m, "workId", 0), J.l(m, "fromUserId", 0), viewer);
    }

    private static boolean between(JsonObject m, long a, long b) {
        long f = J.l(m, "fromUserId", 0);
        long t = J.l(m, "toUserId", 0);
        return f == a && t == b || f == b && t == a;
    }

    private static JsonObject session(Db d, long a, long b, long workId) {
        String key = Math.min(a, b) + ":" + Math.max(a, b) + ":" + workId;
        return d.sessions.computeIfAbsent(key, k -> J.o("sessionId", d.next(), "_a", Math.min(a, b), "_b", Math.max(a, b),
            "_workId", workId, "_start", Db.now()));
    }

    /** A message as the viewer gets it (ChatMessageBean); media keys become URLs. */
    static JsonObject view(Db d, JsonObject m, long viewer) {
        JsonObject v = J.pub(m);
        String url = d.url(J.s(m, "objectId"));
        v.addProperty("objectId", url);
        v.addProperty("url", url);
        v.add("pictureWidgetPx", m.get("width"));
        v.add("pictureHeightPx", m.get("high"));
        v.add("broadcastTime2", m.get("duration"));
        long from = J.l(m, "fromUserId", 0);
        v.addProperty("targetId", from == viewer ? J.l(m, "toUserId", 0) : from);
        v.add("fromUser", d.view(from, viewer));
        return v;
    }

    /** The chat state of me toward the peer about a work (ChatStateBean). */
    static JsonObject state(Db d, long me, long peer, long workId) {
        int mine = 0;
        int theirs = 0;
        int unanswered = 0;
        long start = 0;
        for (JsonObject m : d.talk) {
            if (!between(m, me, peer) || J.l(m, "workId", 0) != workId) continue;
            if (start == 0) start = J.l(m, "sendTime", 0);
            if (J.l(m, "fromUserId", 0) == me) {
                mine++;
                unanswered++;
            } else {
                theirs++;
                unanswered = 0;
            }
        }
        JsonObject u = d.users.get(me);
        boolean vip = u != null && J.has(d.view(u, me), "memberType");
        JsonObject conf = MiscRoutes.config(d.s);
        int max = J.i(conf, vip ? "vipTalkNoReplyMaxCount" : "talkNoReplyMaxCount", 5) * (1 + (u == null ? 0 : J.i(u, "_extraSends", 0)));
        long end = start == 0 ? 0 : start + WINDOW;
        return J.o("from", theirs > 0 ? 1 : 0, "to", mine > 0 ? 1 : 0, "interact", mine > 0 && theirs > 0 ? 1 : 0,
            "mutual", d.mutual(me, peer) ? 1 : 0, "followed", d.follows(me, peer) ? 1 : 0, "start_time", start, "end_time", end,
            "surplus_time", Math.max(0, end - Db.now()), "send_sess", J.o("curr", unanswered, "max", max, "remain", Math.max(0, max - unanswered)));
    }

    private static JsonObject conversation(Db d, JsonObject ses, long me, long peer) {
        long workId = J.l(ses, "_workId", 0);
        JsonObject last = null;
        int unread = 0;
        for (JsonObject m : d.talk) {
            if (J.l(m, "sessionId", 0) != J.l(ses, "sessionId", 0)) continue;
            last = m;
            if (J.l(m, "toUserId", 0) == me && J.i(m, "read", 0) == 0) unread++;
        }
        JsonObject peerView = d.view(peer, me);
        JsonObject w = d.works.get(workId);
        return J.o("sessionId", ses.get("sessionId"), "fromUserId", peer, "fromUser", peerView,
            "fromUserNickName", peerView == null ? null : peerView.get("nickName"), "fromUserPhoto", peerView == null ? null : peerView.get("photo"),
            "workId", workId, "title", w == null ? null : J.s(w, "title"), "workObject", w == null ? null : d.workView(w, me).get("workObject"),
            "content", last == null ? null : last.get("content"), "messageType", last == null ? null : last.get("messageType"),
            "messageUserId", last == null ? null : last.get("fromUserId"), "sendTime", last == null ? J.l(ses, "_start", 0) : J.l(last, "sendTime", 0),
            "unReadCount", unread, "read", unread == 0 ? 1 : 0, "friend", d.mutual(me, peer) ? 1 : 0, "black", d.blocked(me, peer) ? 1 : 0,
            "endTime", J.l(ses, "_start", 0) + WINDOW, "deleted", 0, "type", 1, "mute", false);
    }

    /** Where the sender is, from the location headers the app sends with each call. */
    private static JsonObject coordinate(Ex x) {
        return J.o("latitude", parse(x.h.get("latitude")), "longitude", parse(x.h.get("longitude")),
            "province", decode(x.h.get("province")), "city", decode(x.h.get("city")));
    }

    private static Double parse(String v) {
        try {
            return v == null ? null : Double.valueOf(v);
        } catch (NumberFormatException e) {
            return null;
        }
    }

    private static String decode(String v) {
        return v == null ? null : URLDecoder.decode(v, StandardCharsets.UTF_8);
    }
}
