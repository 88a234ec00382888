/*
 * Stand-in backend (not the product's server): the IM service the OpenIM SDK stand-in talks to.
 * POST http://<address>/openim/<op> with header token = the IM token from POST api/im/token and a
 * JSON body; answers in the usual envelope. New messages and group changes are pushed over
 * ws://<address>/openim/ws?token=... (see Sockets.Im). Conversation ids: si_<lower>_<higher user
 * id> for one-to-one, sg_<groupID> for groups.
 */
package stubs.backend;

import com.google.gson.JsonObject;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

final class OpenImRoutes {
    private OpenImRoutes() {}

    static String token(Db d, long uid) {
        String t = "im" + Long.toHexString(d.random.nextLong()) + Long.toHexString(d.random.nextLong());
        d.imTokens.values().removeIf(v -> v == uid);
        d.imTokens.put(t, uid);
        return t;
    }

    static void register(StubServer s) {
        Db d = s.db;

        s.on("POST /openim/login", x -> J.o("userID", Long.toString(x.uid)));
        s.on("POST /openim/send", x -> {
            JsonObject m = J.obj(x.b, "message");
            if (m == null) throw Ex.fail("no message");
            String group = x.s("groupID");
            String conv;
            if (group != null && !group.isEmpty()) {
                JsonObject g = GroupRoutes.group(d, group);
                if (J.i(g, "status", 0) == 2 || !GroupRoutes.isMember(d, group, x.uid)) throw Ex.fail("你不在该群聊中");
                conv = "sg_" + group;
                m.addProperty("sessionType", 3);
                m.addProperty("groupID", group);
            } else {
                long to = Long.parseLong(x.s("recvID"));
                d.user(to);
                if (d.blocked(x.uid, to)) throw Ex.fail("对方已无法接收你的消息");
                conv = single(x.uid, to);
                m.addProperty("sessionType", 1);
                m.addProperty("recvID", Long.toString(to));
            }
            long now = Db.now();
            m.addProperty("serverMsgID", Long.toString(d.next()));
            m.addProperty("seq", messages(d, conv).size() + 1);
            m.addProperty("sendID", Long.toString(x.uid));
            m.addProperty("senderNickname", J.s(x.me, "nickName"));
            m.addProperty("senderFaceUrl", d.url(J.s(x.me, "photo")));
            m.addProperty("sendTime", now);
            if (!J.has(m, "createTime")) m.addProperty("createTime", now);
            m.addProperty("status", 2);
            m.addProperty("_conv", conv);
            d.im.add(m);
            for (long uid : participants(d, conv)) {
                if (uid == x.uid) continue;
                JsonObject st = d.convState.get(uid + "|" + conv);
                if (st != null) st.remove("_hidden");
                Sockets.pushIm(s, uid, "msg", J.pub(m));
            }
            return J.pub(m);
        });
        s.on("POST /openim/history", x -> {
            String conv = x.s("conversationID");
            List<JsonObject> all = visible(d, conv, x.uid);
            long before = Long.MAX_VALUE;
            for (JsonObject m : all) if (x.s("startClientMsgID") != null && x.s("startClientMsgID").equals(J.s(m, "clientMsgID"))) before = J.l(m, "seq", 0);
            final long b = before;
            List<JsonObject> older = all.stream().filter(m -> J.l(m, "seq", 0) < b).toList();
            int count = Math.max(x.i("count", 20), 1);
            List<JsonObject> page = older.subList(Math.max(older.size() - count, 0), older.size());
            long peerRead = conv.startsWith("si_") ? J.l(state(d, peer(conv, x.uid), conv), "readSeq", 0) : 0;
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject m : page) {
                JsonObject v = J.pub(m);
                if (J.s(m, "sendID").equals(Long.toString(x.uid))) v.addProperty("isRead", J.l(m, "seq", 0) <= peerRead);
                else v.addProperty("isRead", J.l(m, "seq", 0) <= J.l(state(d, x.uid, conv), "readSeq", 0));
                out.add(v);
            }
            return J.o("messageList", out, "isEnd", older.size() <= count);
        });
        s.on("POST /openim/conversations", x -> {
            List<JsonObject> out = new ArrayList<>();
            for (String conv : conversationsOf(d, x.uid)) {
                JsonObject c = conversation(d, conv, x.uid);
                if (!J.b(state(d, x.uid, conv), "_hidden")) out.add(c);
            }
            out.sort(Comparator.comparingLong((JsonObject c) -> J.l(c, "latestMsgSendTime", 0)).reversed());
            return out;
        });
        s.on("POST /openim/conversation", x -> {
            String id = x.s("sourceID");
            return conversation(d, x.i("sessionType", 1) == 1 ? single(x.uid, Long.parseLong(id)) : "sg_" + id, x.uid);
        });
        s.on("POST /openim/read", x -> {
            String conv = x.s("conversationID");
            List<JsonObject> all = messages(d, conv);
            state(d, x.uid, conv).addProperty("readSeq", all.isEmpty() ? 0 : J.l(all.get(all.size() - 1), "seq", 0));
            return null;
        });
        s.on("POST /openim/recv_opt", x -> {
            state(d, x.uid, x.s("conversationID")).addProperty("recvMsgOpt", x.i("opt", 0));
            return null;
        });
        s.on("POST /openim/delete_conversation", x -> {
            String conv = x.s("conversationID");
            List<JsonObject> all = messages(d, conv);
            long last = all.isEmpty() ? 0 : J.l(all.get(all.size() - 1), "seq", 0);
            JsonObject st = state(d, x.uid, conv);
            st.addProperty("clearedSeq", last);
            st.addProperty("readSeq", last);
            st.addProperty("_hidden", true);
            return null;
        });
        s.on("POST /openim/groups/joined", x -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject g : d.groups.values()) {
                if (GroupRoutes.isMember(d, J.s(g, "groupID"), x.uid)) out.add(GroupRoutes.groupInfo(d, g));
            }
            return out;
        });
        s.on("POST /openim/groups/info", x -> {
            List<JsonObject> out = new ArrayList<>();
            x.arr("groupIDs").forEach(id -> {
                JsonObject g = d.groups.get(id.getAsString());
                if (g != null) out.add(GroupRoutes.groupInfo(d, g));
            });
            return out;
        });
        s.on("POST /openim/groups/members", x -> {
            GroupRoutes.group(d, x.s("groupID"));
            List<JsonObject> all = new ArrayList<>();
            for (JsonObject m : d.members.get(x.s("groupID")).values()) {
                JsonObject u = d.view(Long.parseLong(J.s(m, "userID")), x.uid);
                all.add(J.with(m, "nickname", u == null ? null : J.s(u, "nickName"), "faceURL", u == null ? null : J.s(u, "photo")));
            }
            int from = Math.min(Math.max(x.i("offset", 0), 0), all.size());
            int count = x.i("count", all.size());
            return all.subList(from, count <= 0 ? all.size() : Math.min(all.size(), from + count));
        });
        s.on("POST /openim/groups/applications", x -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject a : d.applications) {
                JsonObject g = d.groups.get(J.s(a, "groupID"));
                if (g == null || !Long.toString(x.uid).equals(J.s(g, "ownerUserID")) || J.i(a, "handleResult", 0) != 0) continue;
                out.add(GroupRoutes.applicationInfo(d, a, x.uid));
            }
            return out;
        });
    }

    static String single(long a, long b) {
        return "si_" + Math.min(a, b) + "_" + Math.max(a, b);
    }

    private static long peer(String conv, long me) {
        String[] p = conv.split("_");
        long a = Long.parseLong(p[1]);
        return a == me ? Long.parseLong(p[2]) : a;
    }

    private static List<Long> participants(Db d, String conv) {
        if (conv.startsWith("si_")) {
            String[] p = conv.split("_");
            return List.of(Long.parseLong(p[1]), Long.parseLong(p[2]));
        }
        return d.members.get(conv.substring(3)).keySet().stream().map(Long::parseLong).toList();
    }

    private static List<JsonObject> messages(Db d, String conv) {
        return d.im.stream().filter(m -> conv.equals(J.s(m, "_conv"))).toList();
    }

    /** The messages of a conversation the user still sees (after the last time the user deleted it). */
    private static List<JsonObject> visible(Db d, String conv, long uid) {
        long cleared = J.l(state(d, uid, conv), "clearedSeq", 0);
        return messages(d, conv).stream().filter(m -> J.l(m, "seq", 0) > cleared).toList();
    }

    private static JsonObject state(Db d, long uid, String conv) {
        return d.convState.computeIfAbsent(uid + "|" + conv, k -> new JsonObject());
    }

    private static List<String> conversationsOf(Db d, long uid) {
        List<String> out = new ArrayList<>();
        String me = Long.toString(uid);
        for (JsonObject m : d.im) {
            String conv = J.s(m, "_conv");
            if (conv.startsWith("si_") && (me.equals(J.s(m, "sendID")) || me.equals(J.s(m, "recvID"))) && !out.contains(conv)) out.add(conv);
        }
        for (JsonObject g : d.groups.values()) {
            if (GroupRoutes.isMember(d, J.s(g, "groupID"), uid)) out.add("sg_" + J.s(g, "groupID"));
        }
        return out;
    }

    /** The conversation as the OpenIM SDK models it (ConversationInfo). */
    private static JsonObject conversation(Db d, String conv, long uid) {
        List<JsonObject> all = visible(d, conv, uid);
        JsonObject st = state(d, uid, conv);
        long read = J.l(st, "readSeq", 0);
        String me = Long.toString(uid);
        int unread = (int) all.stream().filter(m -> !me.equals(J.s(m, "sendID")) && J.l(m, "seq", 0) > read).count();
        JsonObject last = all.isEmpty() ? null : J.pub(all.get(all.size() - 1));
        JsonObject c = J.o("conversationID", conv, "recvMsgOpt", J.i(st, "recvMsgOpt", 0), "unreadCount", unread,
            "latestMsg", last == null ? "" : last.toString(), "latestMsgSendTime", last == null ? 0 : J.l(last, "sendTime", 0));
        if (conv.startsWith("si_")) {
            long peer = peer(conv, uid);
            JsonObject u = d.view(peer, uid);
            String remark = u == null ? null : J.s(u, "remarkName");
            c = J.with(c, "conversationType", 1, "userID", Long.toString(peer),
                "showName", remark != null && !remark.isEmpty() ? remark : u == null ? "" : J.s(u, "nickName"), "faceURL", u == null ? null : J.s(u, "photo"));
        } else {
            JsonObject g = d.groups.get(conv.substring(3));
            c = J.with(c, "conversationType", 3, "groupID", J.s(g, "groupID"), "showName", J.s(g, "groupName"),
                "faceURL", d.url(J.s(g, "faceURL")), "isNotInGroup", !GroupRoutes.isMember(d, J.s(g, "groupID"), uid));
            if (last == null) c.addProperty("latestMsgSendTime", J.l(g, "createTime", 0));
        }
        return c;
    }
}
