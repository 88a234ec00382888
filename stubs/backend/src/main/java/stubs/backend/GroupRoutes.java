/*
 * Stand-in backend (not the product's server): group chats (IGroupApi api/im/group/* and the city
 * group endpoints). The groups live in the same store the OpenIM stand-in reads; members get a
 * "group" push on their OpenIM channel when a group they are in changes.
 */
package stubs.backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class GroupRoutes {
    private GroupRoutes() {}

    static final int OWNER = 100, MEMBER = 20;

    static void register(StubServer s) {
        Db d = s.db;

        s.on("POST /platform/api/im/group/create", x -> {
            JsonObject info = J.obj(x.b, "groupInfo");
            if (info == null || J.s(info, "groupName") == null || J.s(info, "groupName").isBlank()) throw Ex.fail("请输入群名称");
            String id = Long.toString(d.next());
            JsonObject g = J.o("groupID", id, "groupName", J.s(info, "groupName"), "notification", J.s(info, "notification"),
                "introduction", J.s(info, "introduction"), "faceURL", J.s(info, "faceURL"), "ex", J.s(info, "ex"),
                "groupType", J.i(info, "groupType", 2), "ownerUserID", Long.toString(x.uid), "creatorUserID", Long.toString(x.uid),
                "createTime", Db.now(), "status", 0);
            d.groups.put(id, g);
            d.members.put(id, new LinkedHashMap<>());
            addMember(d, id, x.uid, OWNER);
            for (JsonElement m : x.arr("memberUserIDs")) {
                long uid = Long.parseLong(m.getAsString());
                if (uid != x.uid && d.users.containsKey(uid)) addMember(d, id, uid, MEMBER);
            }
            changed(s, id);
            return J.o("groupInfo", groupInfo(d, g));
        });
        s.on("POST /platform/api/im/group/join", x -> {
            JsonObject g = live(d, x.s("groupID"));
            String id = J.s(g, "groupID");
            if (isMember(d, id, x.uid)) throw Ex.fail("你已在群聊中");
            if (full(d, id)) throw Ex.fail("群聊已满");
            if (J.b(g, "_isOpen")) {
                addMember(d, id, x.uid, MEMBER);
                changed(s, id);
                return null;
            }
            d.applications.removeIf(a -> id.equals(J.s(a, "groupID")) && J.l(a, "_from", 0) == x.uid && J.i(a, "handleResult", 0) == 0);
            JsonObject app = J.o("groupID", id, "_from", x.uid, "reqMsg", x.s("reqMessage"), "reqTime", Db.now(),
                "handleResult", 0, "joinSource", x.i("joinSource", 2), "inviterUserID", x.s("inviterUserID"));
            d.applications.add(app);
            long owner = Long.parseLong(J.s(g, "ownerUserID"));
            Sockets.pushIm(s, owner, "application", applicationInfo(d, app, owner));
            return null;
        });
        s.on("POST /platform/api/im/group/apply", x -> {
            JsonObject g = owned(d, x, x.s("groupID"));
            String id = J.s(g, "groupID");
            long from = Long.parseLong(x.s("fromUserID"));
            JsonObject app = d.applications.stream().filter(a -> id.equals(J.s(a, "groupID")) && J.l(a, "_from", 0) == from
                && J.i(a, "handleResult", 0) == 0).findFirst().orElse(null);
            if (app == null) throw new Ex.Fail(25121, "申请已处理");
            if (x.i("handleResult", 0) == 1 && !isMember(d, id, from)) {
                if (full(d, id)) throw new Ex.Fail(25123, "群聊已满");
                addMember(d, id, from, MEMBER);
            }
            app.addProperty("handleResult", x.i("handleResult", 0) == 1 ? 1 : -1);
            app.addProperty("handledMsg", x.s("handledMsg"));
            app.addProperty("handledTime", Db.now());
            changed(s, id);
            return null;
        });
        s.on("POST /platform/api/im/group/invite", x -> {
            String id = J.s(live(d, x.s("groupID")), "groupID");
            if (!isMember(d, id, x.uid)) throw Ex.fail("你不在该群聊中");
            for (JsonElement m : x.arr("invitedUserIDs")) {
                long uid = Long.parseLong(m.getAsString());
                if (!d.users.containsKey(uid) || isMember(d, id, uid)) continue;
                if (full(d, id)) throw Ex.fail("群聊已满");
                addMember(d, id, uid, MEMBER);
            }
            changed(s, id);
            return null;
        });
        s.on("POST /platform/api/im/group/kick", x -> {
            String id = J.s(owned(d, x, x.s("groupID")), "groupID");
            List<Long> kicked = new ArrayList<>();
            for (JsonElement m : x.arr("kickedUserIDs")) if (!m.getAsString().equals(Long.toString(x.uid))) kicked.add(m.getAsLong());
            kicked.forEach(uid -> d.members.get(id).remove(Long.toString(uid)));
            changed(s, id);
            kicked.forEach(uid -> Sockets.pushIm(s, uid, "group", groupInfo(d, d.groups.get(id))));
            return null;
        });
        s.on("POST /platform/api/im/group/quit", x -> {
            JsonObject g = live(d, x.s("groupID"));
            String id = J.s(g, "groupID");
            if (J.s(g, "ownerUserID").equals(Long.toString(x.uid))) throw Ex.fail("群主不能退出群聊，可以解散群聊");
            if (d.members.get(id).remove(Long.toString(x.uid)) == null) throw Ex.fail("你不在该群聊中");
            changed(s, id);
            Sockets.pushIm(s, x.uid, "group", groupInfo(d, g));
            return null;
        });
        s.on("POST /platform/api/im/group/dismiss", x -> {
            JsonObject g = owned(d, x, x.s("groupID"));
            g.addProperty("status", 2);
            changed(s, J.s(g, "groupID"));
            return null;
        });
        s.on("POST /platform/api/im/group/set", x -> {
            JsonObject set = J.obj(x.b, "groupInfoForSet");
            JsonObject g = owned(d, x, set == null ? null : J.s(set, "groupID"));
            for (String k : new String[] {"groupName", "introduction", "notification", "faceURL", "ex"}) {
                if (J.s(set, k) != null) g.addProperty(k, J.s(set, k));
            }
            if (J.s(set, "ex") == null && J.obj(x.b, "groupExt") != null) g.addProperty("ex", J.obj(x.b, "groupExt").toString());
            changed(s, J.s(g, "groupID"));
            return null;
        });
        s.on("POST /platform/api/im/group/report", x -> {
            group(d, x.s("groupId"));
            d.reports.add(J.o("kind", "group", "userId", x.uid, "body", x.b, "time", Db.now()));
            return null;
        });
        s.on("POST /platform/api/im/group/mix_info", x -> mixInfo(d, group(d, x.s("groupID")), x.uid));
        s.on("POST /platform/api/im/group/batch_group_info", x -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonElement id : x.arr("groupIds")) {
                JsonObject g = d.groups.get(id.getAsString());
                if (g != null) out.add(mixInfo(d, g, x.uid));
            }
            return J.o("result", out);
        });
        s.on("POST /platform/api/im/group/member_ext_info", x -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonElement id : x.arr("userIDs")) {
                JsonObject v = d.view(id.getAsLong(), x.uid);
                if (v != null) out.add(v);
            }
            return J.o("list", out);
        });

        // City groups: the owner opens a group to anyone in a city; members then join without asking.
        s.on("GET /platform/api/im/group/intra_city/lbs", x -> {
            String p = decode(x.h.get("province"));
            String c = decode(x.h.get("city"));
            if (p == null || c == null) throw Ex.fail("无法获取位置");
            return J.o("province", J.o("province_name", p, "province_code", p), "city", J.o("city_name", c, "city_code", c));
        });
        s.on("POST /platform/api/im/group/intra_city/setting", x -> {
            JsonObject g = owned(d, x, x.s("group_id"));
            g.addProperty("_isOpen", x.i("is_open", 0) == 1);
            if (x.s("province_code") != null) g.addProperty("_province", x.s("province_code"));
            if (x.s("city_code") != null) g.addProperty("_city", x.s("city_code"));
            changed(s, J.s(g, "groupID"));
            return null;
        });
        s.on("GET /platform/api/im/group/intra_city/info", x -> {
            JsonObject g = group(d, x.q("group_id"));
            if (!J.has(g, "_city")) throw new Ex.Fail(40004, "未设置群所在城市");
            String id = J.s(g, "groupID");
            return J.o("is_open", J.b(g, "_isOpen"), "firepower", d.members.get(id).size(),
                "province", J.o("province_name", J.s(g, "_province"), "province_code", J.s(g, "_province")),
                "city", J.o("city_name", J.s(g, "_city"), "city_code", J.s(g, "_city")),
                "enable_member_num", 500 - d.members.get(id).size(), "is_activate_firepower", false);
        });
        s.on("GET /platform/api/im/group/intra_city/list", x -> {
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject g : d.groups.values()) {
                if (J.i(g, "status", 0) == 2 || !J.b(g, "_isOpen") || !String.valueOf(x.q("city_code")).equals(J.s(g, "_city"))) continue;
                String id = J.s(g, "groupID");
                boolean applied = d.applications.stream().anyMatch(a -> id.equals(J.s(a, "groupID")) && J.l(a, "_from", 0) == x.uid);
                rows.add(0, J.o("id", id, "name", J.s(g, "groupName"), "photo", d.url(J.s(g, "faceURL")), "desc", J.s(g, "introduction"),
                    "memberNum", d.members.get(id).size(), "activeNum", d.members.get(id).size(),
                    "status", isMember(d, id, x.uid) ? 2 : applied ? 3 : 1));
            }
            return AccountRoutes.page(rows, x.qi("page", 1), x.qi("size", 100));
        });
    }

    static JsonObject group(Db d, String id) {
        JsonObject g = id == null ? null : d.groups.get(id);
        if (g == null) throw Ex.fail("群聊不存在");
        return g;
    }

    private static JsonObject live(Db d, String id) {
        JsonObject g = group(d, id);
        if (J.i(g, "status", 0) == 2) throw Ex.fail("群聊已解散");
        return g;
    }

    private static JsonObject owned(Db d, Ex x, String id) {
        JsonObject g = live(d, id);
        if (!Long.toString(x.uid).equals(J.s(g, "ownerUserID"))) throw Ex.fail("只有群主可以操作");
        return g;
    }

    static boolean isMember(Db d, String groupId, long uid) {
        Map<String, JsonObject> m = d.members.get(groupId);
        return m != null && m.containsKey(Long.toString(uid));
    }

    private static boolean full(Db d, String groupId) {
        return d.members.get(groupId).size() >= J.i(MiscRoutes.config(d.s), "groupsMemberMaxLimit", 500);
    }

    private static void addMember(Db d, String groupId, long uid, int role) {
        d.members.get(groupId).put(Long.toString(uid), J.o("groupID", groupId, "userID", Long.toString(uid),
            "roleLevel", role, "joinTime", Db.now()));
    }

    /** The group as the OpenIM SDK models it (GroupInfo). */
    static JsonObject groupInfo(Db d, JsonObject g) {
        JsonObject v = J.pub(g);
        v.addProperty("faceURL", d.url(J.s(g, "faceURL")));
        v.addProperty("memberCount", d.members.get(J.s(g, "groupID")).size());
        return v;
    }

    private static JsonObject mixInfo(Db d, JsonObject g, long viewer) {
        String id = J.s(g, "groupID");
        JsonObject owner = d.view(Long.parseLong(J.s(g, "ownerUserID")), viewer);
        return J.o("groupID", id, "groupName", J.s(g, "groupName"), "groupFaceUrl", d.url(J.s(g, "faceURL")),
            "creatorUserID", J.s(g, "creatorUserID"), "ownerUserID", J.s(g, "ownerUserID"),
            "ownerNickname", owner == null ? "" : J.s(owner, "nickName"), "ownerFaceUrl", owner == null ? "" : J.s(owner, "photo"),
            "isDismiss", J.i(g, "status", 0) == 2, "isFull", full(d, id), "isJoined", isMember(d, id, viewer),
            "memberTotal", d.members.get(id).size());
    }

    /** A request to join as the group's owner sees it (GroupApplicationInfo). */
    static JsonObject applicationInfo(Db d, JsonObject a, long viewer) {
        JsonObject g = d.groups.get(J.s(a, "groupID"));
        JsonObject u = d.view(J.l(a, "_from", 0), viewer);
        return J.with(J.pub(a), "groupName", J.s(g, "groupName"), "groupFaceURL", d.url(J.s(g, "faceURL")),
            "ownerUserID", J.s(g, "ownerUserID"), "userID", Long.toString(J.l(a, "_from", 0)),
            "nickname", u == null ? null : J.s(u, "nickName"), "userFaceURL", u == null ? null : J.s(u, "photo"));
    }

    /** Tells every member (and the owner, for applications) that the group changed. */
    static void changed(StubServer s, String groupId) {
        Db d = s.db;
        JsonObject g = d.groups.get(groupId);
        for (String uid : d.members.get(groupId).keySet()) Sockets.pushIm(s, Long.parseLong(uid), "group", groupInfo(d, g));
    }

    private static String decode(String v) {
        return v == null || v.isEmpty() ? null : URLDecoder.decode(v, StandardCharsets.UTF_8);
    }
}
