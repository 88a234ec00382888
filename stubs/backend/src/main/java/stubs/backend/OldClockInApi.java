/*
 * Stand-in backend (not the product's server): the older generation's group clock-in cards
 * (IMessageApi groupCard* under /platform/groupTalk: cards, check-in works, likes, comments and
 * their notices) and its "plus one" plans (IPlusOneApi under /platform/plusOne). Older envelope:
 * {content, status, message}, 1000 = success; pages are {total, pages, list}. Everything is kept
 * in memory and computed from what the app sent.
 */
package stubs.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.time.Instant;
import java.time.LocalDate;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.function.Predicate;

final class OldClockInApi {
    private static final String G = "/platform/groupTalk/";
    /** Previews carried on a work row: newest top-level comments and likes, oldest replies. */
    private static final int PREVIEW = 5;

    private final Db d;
    private final StubServer s;
    final Map<Long, JsonObject> cards = new LinkedHashMap<>();
    final Map<Long, JsonObject> works = new LinkedHashMap<>();
    final Map<Long, JsonObject> comments = new LinkedHashMap<>();
    final List<JsonObject> likes = new ArrayList<>();
    final List<JsonObject> notices = new ArrayList<>();
    final Map<Long, JsonObject> plans = new LinkedHashMap<>();

    private OldClockInApi(StubServer s) {
        this.s = s;
        this.d = s.db;
    }

    static void register(StubServer s) {
        OldClockInApi a = new OldClockInApi(s);
        a.cardRoutes(s);
        a.workRoutes(s);
        a.talkRoutes(s);
        a.plusOneRoutes(s);
        // The app marks clock-in notices read with the circle's call (PUT circles/deleteMessage).
        OldContentApi.of(s).messageReaders.add((uid, ids) -> a.notices.forEach(n -> {
            if (J.l(n, "_to", 0) == uid && ids.contains(Long.toString(J.l(n, "id", 0)))) n.addProperty("_read", true);
        }));
    }

    private void cardRoutes(StubServer s) {
        s.on("POST " + G + "addGroupCard", x -> {
            long groupId = x.l("groupId");
            String title = trimmed(x.s("title"));
            if (groupId == 0 || title == null) throw Ex.fail("参数错误");
            Long master = master(groupId);
            if (master != null && master != x.uid) throw Ex.fail("只有群主可以创建打卡");
            JsonObject c = J.o("id", d.next(), "groupId", groupId, "title", title, "bgImage", x.s("bgImage"), "source", 0,
                "_userId", x.uid, "_created", Db.now());
            cards.put(J.l(c, "id", 0), c);
            return cardView(c, x.uid);
        });
        s.on("POST " + G + "updateGroupCard", x -> {
            JsonObject c = card(x.l("id"));
            if (J.l(c, "_userId", 0) != x.uid) throw Ex.fail("只有群主可以修改打卡");
            String title = trimmed(x.s("title"));
            if (title != null) c.addProperty("title", title);
            if (trimmed(x.s("bgImage")) != null) c.addProperty("bgImage", x.s("bgImage"));
            return J.l(c, "id", 0);
        });
        s.on("GET " + G + "groupCardList/{}", x -> {
            long groupId = x.vl(0);
            List<JsonObject> out = new ArrayList<>();
            cards.values().stream().filter(c -> J.l(c, "groupId", 0) == groupId)
                .sorted(Comparator.comparingLong((JsonObject c) -> J.l(c, "_created", 0)).reversed())
                .forEach(c -> out.add(cardView(c, x.uid)));
            return out;
        });
        // The placeholders are {cardId}/{groupId}.
        s.on("GET " + G + "groupCardDetail/{}/{}", x -> {
            JsonObject c = card(x.vl(0));
            if (J.l(c, "groupId", 0) != x.vl(1)) throw Ex.fail("打卡不存在");
            return cardView(c, x.uid);
        });
        // The app puts the group id in the first place ({cardId} in ApiUrls); the answer is the
        // card the work was posted to.
        s.on("GET " + G + "checkWorksCard/{}/{}", x -> J.l(work(x.vl(1)), "cardId", 0));
        s.on("GET " + G + "worksCount", x -> {
            long groupId = x.ql("groupId", 0);
            long cardId = x.ql("cardId", 0);
            boolean own = x.qi("own", 0) == 1;
            List<JsonObject> ws = live(w -> J.l(w, "groupId", 0) == groupId && (cardId == 0 || J.l(w, "cardId", 0) == cardId)
                && (!own || J.l(w, "userId", 0) == x.uid));
            long likeCount = likes.stream().filter(l -> ws.stream().anyMatch(w -> J.l(w, "id", 0) == J.l(l, "workId", 0))).count();
            return J.o("title", cardId == 0 ? null : J.s(card(cardId), "title"),
                "days", days(ws.stream().filter(w -> J.l(w, "userId", 0) == x.uid).toList()),
                "wokrsCount", ws.size(), "userCount", ws.stream().map(w -> J.l(w, "userId", 0)).distinct().count(),
                "likeCount", likeCount);
        });
        s.on("GET " + G + "noticeList/{}", x -> {
            long groupId = x.vl(0);
            List<JsonObject> out = new ArrayList<>();
            for (int i = notices.size() - 1; i >= 0; i--) {
                JsonObject n = notices.get(i);
                if (J.l(n, "groupId", 0) == groupId && J.l(n, "_to", 0) == x.uid && !J.b(n, "_read")) out.add(noticeView(n));
            }
            return out;
        });
    }

    private void workRoutes(StubServer s) {
        s.on("POST " + G + "uploadGroupCardWorks", x -> {
            JsonObject c = card(x.l("cardId"));
            if (J.l(c, "groupId", 0) != x.l("groupId")) throw Ex.fail("打卡不存在");
            if (J.i(x.me, "worksLock", 1) != 1) return 0L;
            String clientId = x.s("clientId");
            for (JsonObject w : works.values()) {
                if (clientId != null && clientId.equals(J.s(w, "clientId")) && J.l(w, "userId", 0) == x.uid) return J.l(w, "id", 0);
            }
            long now = Db.now();
            JsonObject w = J.o("id", d.next(), "clientId", clientId, "groupId", J.l(c, "groupId", 0), "userId", x.uid,
                "cardId", J.l(c, "id", 0), "title", x.s("title"), "type", x.i("type", 1), "workObject", x.arr("workObjects"), "createTime", now, "status", 1);
            List<JsonObject> mine = live(o -> J.l(o, "cardId", 0) == J.l(c, "id", 0) && J.l(o, "userId", 0) == x.uid);
            mine.add(w);
            w.addProperty("days", days(mine));
            works.put(J.l(w, "id", 0), w);
            return J.l(w, "id", 0);
        });
        s.on("GET " + G + "allCardWorksList", x -> page(x, live(w -> J.l(w, "groupId", 0) == x.ql("groupId", 0) && !J.b(w, "_hidden"))));
        s.on("GET " + G + "groupCardWorksList", x -> page(x, live(w -> J.l(w, "groupId", 0) == x.ql("groupId", 0)
            && J.l(w, "cardId", 0) == x.ql("cardId", 0) && !J.b(w, "_hidden"))));
        s.on("GET " + G + "myCardWorksList", x -> page(x, live(w -> J.l(w, "groupId", 0) == x.ql("groupId", 0) && J.l(w, "userId", 0) == x.uid)));
        s.on("POST " + G + "transfer", x -> {
            JsonObject w = managed(x, work(x.l("workId")));
            JsonObject c = card(x.l("cardId"));
            if (J.l(c, "groupId", 0) != J.l(w, "groupId", 0)) throw Ex.fail("打卡不存在");
            w.addProperty("cardId", J.l(c, "id", 0));
            w.addProperty("days", days(live(o -> J.l(o, "cardId", 0) == J.l(c, "id", 0) && J.l(o, "userId", 0) == J.l(w, "userId", 0)
                && J.l(o, "createTime", 0) <= J.l(w, "createTime", 0))));
            return null;
        });
        s.on("POST " + G + "hideWorks", x -> {
            JsonObject w = managed(x, work(x.l("workId")));
            w.addProperty("_hidden", true);
            return null;
        });
        s.on("POST " + G + "delGroupCardWorks", x -> {
            JsonObject w = managed(x, work(x.l("workId")));
            w.addProperty("status", 0);
            return null;
        });
        s.on("POST " + G + "like", x -> {
            JsonObject w = work(x.l("worksId"));
            if (likes.stream().noneMatch(l -> J.l(l, "workId", 0) == J.l(w, "id", 0) && J.l(l, "userId", 0) == x.uid)) {
                likes.add(J.o("id", d.next(), "workId", J.l(w, "id", 0), "userId", x.uid));
                notice(x.uid, J.l(w, "userId", 0), w, "gl", null, J.s(w, "title"), null);
            }
            return null;
        });
        s.on("POST " + G + "cancelLike", x -> {
            long workId = J.l(work(x.l("worksId")), "id", 0);
            likes.removeIf(l -> J.l(l, "workId", 0) == workId && J.l(l, "userId", 0) == x.uid);
            return null;
        });
        s.on("GET " + G + "likeList", x -> {
            long workId = J.l(work(x.ql("workId", 0)), "id", 0);
            long lastId = x.ql("lastId", Long.MAX_VALUE);
            int rows = Math.max(x.qi("rows", 10), 1);
            List<JsonObject> all = new ArrayList<>();
            for (int i = likes.size() - 1; i >= 0; i--) {
                JsonObject l = likes.get(i);
                if (J.l(l, "workId", 0) == workId && J.l(l, "id", 0) < lastId) all.add(l);
            }
            List<JsonObject> part = all.subList(0, Math.min(rows, all.size()));
            return J.o("likeList", part.stream().map(l -> likeView(l, x.uid)).toList(), "hasMore", all.size() > rows ? 1 : 0);
        });
    }

    private void talkRoutes(StubServer s) {
        s.on("POST " + G + "add", x -> {
            JsonObject w = work(x.l("worksId"));
            String text = trimmed(x.s("comment"));
            if (text == null) throw Ex.fail("评论内容不能为空");
            JsonObject up = x.has("upCommentId") ? comment(x.l("upCommentId")) : null;
            long root = up == null ? 0 : J.l(up, "_root", 0) == 0 ? J.l(up, "id", 0) : J.l(up, "_root", 0);
            JsonObject c = J.o("id", d.next(), "workId", J.l(w, "id", 0), "comment", text, "userId", x.uid, "createTime", Db.now(),
                "_root", root, "_up", up == null ? null : J.l(up, "id", 0));
            comments.put(J.l(c, "id", 0), c);
            if (up == null) notice(x.uid, J.l(w, "userId", 0), w, "gw", text, J.s(w, "title"), c.get("id"));
            else notice(x.uid, J.l(up, "userId", 0), w, "gc", text, J.s(up, "comment"), c.get("id"));
            return J.l(c, "id", 0);
        });
        s.on("POST " + G + "delComment", x -> {
            JsonObject c = comment(x.l("commentId"));
            JsonObject w = works.get(J.l(c, "workId", 0));
            long author = w == null ? 0 : J.l(w, "userId", 0);
            Long master = w == null ? null : master(J.l(w, "groupId", 0));
            if (J.l(c, "userId", 0) != x.uid && author != x.uid && !Objects.equals(master, x.uid)) throw Ex.fail("无权删除该评论");
            long id = J.l(c, "id", 0);
            comments.values().removeIf(o -> J.l(o, "id", 0) == id || J.l(o, "_root", 0) == id);
            notices.forEach(n -> {
                if (J.l(n, "_commentId", 0) == id) n.addProperty("status", 0);
            });
            return null;
        });
        s.on("GET " + G + "commentList", x -> {
            long workId = J.l(work(x.ql("worksId", 0)), "id", 0);
            List<JsonObject> tops = topComments(workId);
            int rows = Math.max(x.qi("rows", 10), 1);
            int page = Math.max(x.qi("page", 1), 1);
            int pages = (tops.size() + rows - 1) / rows;
            List<JsonObject> part = tops.subList(Math.min((page - 1) * rows, tops.size()), Math.min(page * rows, tops.size()));
            return J.o("commentList", part.stream().map(c -> commentView(c, true)).toList(), "currentPage", page, "pages", pages);
        });
        s.on("GET " + G + "commentListByTopId", x -> {
            List<JsonObject> kids = children(comment(x.ql("parentCommentId", 0)));
            int rows = Math.max(x.qi("rows", 10), 1);
            int page = Math.max(x.qi("page", 1), 1);
            List<JsonObject> part = kids.subList(Math.min((page - 1) * rows, kids.size()), Math.min(page * rows, kids.size()));
            return J.o("commentList", part.stream().map(c -> commentView(c, false)).toList());
        });
    }

    private void plusOneRoutes(StubServer s) {
        s.on("GET /platform/plusOne/list", x -> {
            List<JsonObject> out = new ArrayList<>();
            plans.values().stream().filter(p -> J.l(p, "_userId", 0) == x.uid)
                .sorted(Comparator.comparingLong((JsonObject p) -> J.l(p, "createTime", 0)).reversed())
                .forEach(p -> out.add(planView(p)));
            return out;
        });
        s.on("POST /platform/plusOne/add", x -> {
            String title = trimmed(x.s("title"));
            if (title == null) throw Ex.fail("请输入名称");
            JsonObject p = J.o("id", d.next(), "title", title, "groupType", x.s("groupType"), "createTime", Db.now(), "_userId", x.uid);
            plans.put(J.l(p, "id", 0), p);
            return planView(p);
        });
        s.on("POST /platform/plusOne/update", x -> {
            JsonObject p = plan(x, x.l("id"));
            String title = trimmed(x.s("title"));
            if (title == null) throw Ex.fail("请输入名称");
            p.addProperty("title", title);
            return null;
        });
        s.on("POST /platform/plusOne/delete", x -> {
            String ids = x.s("ids");
            if (ids == null || ids.isBlank()) throw Ex.fail("参数错误");
            for (String id : ids.split(",")) {
                try {
                    plans.remove(J.l(plan(x, Long.parseLong(id.trim())), "id", 0));
                } catch (NumberFormatException e) {
                    throw Ex.fail("参数错误");
                }
            }
            return null;
        });
        s.on("POST /platform/plusOne/gather", x -> {
            JsonObject p = plan(x, x.l("cardId"));
            List<JsonObject> ws = planWorks(p);
            long created = J.l(p, "createTime", 0);
            long createDays = LocalDate.now().toEpochDay() - day(created) + 1;
            return J.o("id", p.get("id"), "title", p.get("title"), "createTime", created, "createDays", createDays,
                "days", days(ws), "worksNum", ws.size(), "pictureNum", countObjects(ws, 1), "videoNum", countObjects(ws, 2),
                "textNum", ws.stream().filter(w -> J.arr(w, "workObject").isEmpty()).count());
        });
        s.on("GET /platform/personal/plusOneWorks", x -> {
            List<JsonObject> ws = new ArrayList<>(planWorks(plan(x, x.ql("plusOneId", 0))));
            ws.sort(Comparator.comparingLong((JsonObject w) -> J.l(w, "createTime", 0)).reversed());
            int rows = Math.max(x.qi("rows", 10), 1);
            int page = Math.max(x.qi("page", 1), 1);
            List<JsonObject> part = ws.subList(Math.min((page - 1) * rows, ws.size()), Math.min(page * rows, ws.size()));
            return J.o("total", ws.size(), "pages", (ws.size() + rows - 1) / rows, "list", part.stream().map(w -> {
                JsonObject v = J.pub(w);
                // The plan's list shows a work by its source: these are notes (POST /platform/work), source 1.
                v.addProperty("workSource", 1);
                JsonObject u = d.view(J.l(w, "userId", 0), x.uid);
                if (u != null) v.add("nickName", u.get("nickName"));
                if (u != null) v.add("photo", u.get("photo"));
                return v;
            }).toList());
        });
    }

    // ---- views ----

    private JsonObject cardView(JsonObject c, long viewer) {
        List<JsonObject> mine = live(w -> J.l(w, "cardId", 0) == J.l(c, "id", 0) && J.l(w, "userId", 0) == viewer);
        boolean today = mine.stream().anyMatch(w -> day(J.l(w, "createTime", 0)) == LocalDate.now().toEpochDay());
        return J.o("id", c.get("id"), "groupId", c.get("groupId"), "title", c.get("title"), "bgImage", c.get("bgImage"),
            "days", days(mine), "source", c.get("source"), "whetherDone", today ? 1 : 0);
    }

    private JsonObject workView(JsonObject w, long viewer) {
        JsonObject v = J.pub(w);
        long id = J.l(w, "id", 0);
        user(v, "nickName", "photo", J.l(w, "userId", 0), J.l(w, "groupId", 0));
        JsonObject c = cards.get(J.l(w, "cardId", 0));
        v.add("cardTitle", c == null ? null : c.get("title"));
        List<JsonObject> ls = likes.stream().filter(l -> J.l(l, "workId", 0) == id).toList();
        v.addProperty("likeCount", ls.size());
        v.addProperty("likeStatus", ls.stream().anyMatch(l -> J.l(l, "userId", 0) == viewer) ? 1 : 0);
        List<JsonObject> lsNewest = new ArrayList<>(ls);
        java.util.Collections.reverse(lsNewest);
        v.add("likeList", J.a(lsNewest.subList(0, Math.min(PREVIEW, lsNewest.size())).stream().map(l -> likeView(l, viewer)).toList()));
        List<JsonObject> tops = topComments(id);
        List<JsonObject> shown = tops.subList(0, Math.min(PREVIEW, tops.size()));
        long all = comments.values().stream().filter(o -> J.l(o, "workId", 0) == id).count();
        v.add("comments", J.a(shown.stream().map(o -> commentView(o, false)).toList()));
        v.addProperty("otherCommentCount", all - shown.size());
        return v;
    }

    private JsonObject commentView(JsonObject c, boolean withChildren) {
        JsonObject v = J.o("id", c.get("id"), "workId", c.get("workId"), "comment", c.get("comment"), "userId", c.get("userId"),
            "createTime", c.get("createTime"));
        JsonObject w = works.get(J.l(c, "workId", 0));
        user(v, "name", "photo", J.l(c, "userId", 0), w == null ? 0 : J.l(w, "groupId", 0));
        JsonObject up = comments.get(J.l(c, "_up", 0));
        if (up != null && J.l(up, "id", 0) != J.l(c, "_root", 0)) {
            JsonObject u = d.users.get(J.l(up, "userId", 0));
            v.add("toUserId", up.get("userId"));
            v.add("toName", u == null ? null : u.get("nickName"));
        }
        if (withChildren) {
            List<JsonObject> kids = children(c);
            v.add("childComments", J.a(kids.subList(0, Math.min(PREVIEW, kids.size())).stream().map(o -> commentView(o, false)).toList()));
            v.addProperty("otherCommentCount", Math.max(kids.size() - PREVIEW, 0));
        } else {
            v.addProperty("otherCommentCount", 0);
        }
        return v;
    }

    private JsonObject likeView(JsonObject l, long viewer) {
        long uid = J.l(l, "userId", 0);
        JsonObject v = J.o("id", l.get("id"), "workId", l.get("workId"), "userId", uid, "friendStatus", d.mutual(viewer, uid) ? 1 : 0);
        JsonObject w = works.get(J.l(l, "workId", 0));
        user(v, "name", "photo", uid, w == null ? 0 : J.l(w, "groupId", 0));
        return v;
    }

    private JsonObject noticeView(JsonObject n) {
        JsonObject v = J.pub(n);
        JsonObject u = d.view(J.l(n, "opUserId", 0), J.l(n, "_to", 0));
        if (u != null) {
            v.add("nickName", u.get("nickName"));
            v.add("photo", u.get("photo"));
        }
        return v;
    }

    private JsonObject planView(JsonObject p) {
        List<JsonObject> ws = planWorks(p);
        long last = ws.stream().mapToLong(w -> J.l(w, "createTime", 0)).max().orElse(0);
        return J.o("id", p.get("id"), "title", p.get("title"), "createTime", p.get("createTime"), "days", days(ws),
            "whetherPlus", last > 0 && day(last) == LocalDate.now().toEpochDay() ? 1 : 0, "lastWorkCreateTime", last > 0 ? last : null);
    }

    /** Nick name and photo of a user under the given keys, and role 1 for the group's master. */
    private void user(JsonObject v, String nameKey, String photoKey, long uid, long groupId) {
        JsonObject u = d.view(uid, uid);
        if (u != null) {
            v.add(nameKey, u.get("nickName"));
            v.add(photoKey, u.get("photo"));
        }
        v.addProperty("userRole", Objects.equals(master(groupId), uid) ? 1 : 0);
    }

    // ---- store ----

    /** The master of a group as this server knows it: the member who made its first card. */
    private Long master(long groupId) {
        return cards.values().stream().filter(c -> J.l(c, "groupId", 0) == groupId).findFirst()
            .map(c -> J.l(c, "_userId", 0)).orElse(null);
    }

    private JsonObject card(long id) {
        JsonObject c = cards.get(id);
        if (c == null) throw Ex.fail("打卡不存在");
        return c;
    }

    private JsonObject work(long id) {
        JsonObject w = works.get(id);
        if (w == null || J.i(w, "status", 1) != 1) throw new Ex.Fail(207, "打卡已删除");
        return w;
    }

    private JsonObject comment(long id) {
        JsonObject c = comments.get(id);
        if (c == null) throw new Ex.Fail(207, "评论已删除");
        return c;
    }

    /** The work, when the signed-in user wrote it or is the master of its group. */
    private JsonObject managed(Ex x, JsonObject w) {
        if (J.l(w, "userId", 0) != x.uid && !Objects.equals(master(J.l(w, "groupId", 0)), x.uid)) throw Ex.fail("无权操作");
        return w;
    }

    private JsonObject plan(Ex x, long id) {
        JsonObject p = plans.get(id);
        if (p == null || J.l(p, "_userId", 0) != x.uid) throw Ex.fail("加一不存在");
        return p;
    }

    /** Works (not deleted) that pass the filter, newest first. */
    private List<JsonObject> live(Predicate<JsonObject> f) {
        List<JsonObject> out = new ArrayList<>();
        works.values().stream().filter(w -> J.i(w, "status", 1) == 1).filter(f)
            .sorted(Comparator.comparingLong((JsonObject w) -> J.l(w, "createTime", 0)).reversed()).forEach(out::add);
        return out;
    }

    private JsonObject page(Ex x, List<JsonObject> all) {
        int rows = Math.max(x.qi("rows", 10), 1);
        int page = Math.max(x.qi("page", 1), 1);
        List<JsonObject> part = all.subList(Math.min((page - 1) * rows, all.size()), Math.min(page * rows, all.size()));
        return J.o("total", all.size(), "pages", (all.size() + rows - 1) / rows, "list", part.stream().map(w -> workView(w, x.uid)).toList(),
            "lastReadId", part.isEmpty() ? null : part.get(part.size() - 1).get("id"));
    }

    private List<JsonObject> topComments(long workId) {
        List<JsonObject> out = new ArrayList<>();
        comments.values().stream().filter(c -> J.l(c, "workId", 0) == workId && J.l(c, "_root", 0) == 0).forEach(out::add);
        java.util.Collections.reverse(out);
        return out;
    }

    private List<JsonObject> children(JsonObject root) {
        return comments.values().stream().filter(c -> J.l(c, "_root", 0) == J.l(root, "id", 0)).toList();
    }

    /** A notice to the user whose work or comment another member liked, commented or replied to. */
    private void notice(long from, long to, JsonObject w, String type, String text, String source, JsonElement commentId) {
        if (from == to || to == 0) return;
        JsonArray objs = J.arr(w, "workObject");
        String icon = objs.isEmpty() ? null : J.s(objs.get(0).getAsJsonObject(), "objectId");
        notices.add(J.o("id", d.next(), "groupId", w.get("groupId"), "opUserId", from, "messageType", type, "status", 1,
            "comment", text, "sourceComment", source, "iconUrl", icon, "time", Db.now(), "_to", to, "_commentId", commentId));
    }

    /** A plan's works: the older works (OldContentApi, POST /platform/work) posted into it (cardId = the plan). */
    private List<JsonObject> planWorks(JsonObject p) {
        long id = J.l(p, "id", 0);
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject w : OldContentApi.of(s).oldWorks.values()) {
            if (J.l(w, "cardId", 0) == id && J.l(w, "userId", 0) == J.l(p, "_userId", 0) && !J.b(w, "_deleted")) out.add(w);
        }
        return out;
    }

    private static long countObjects(List<JsonObject> ws, int type) {
        long n = 0;
        for (JsonObject w : ws) for (JsonElement o : J.arr(w, "workObject")) if (J.i(o.getAsJsonObject(), "type", 0) == type) n++;
        return n;
    }

    /** Distinct days (this machine's calendar) on which the given works were posted. */
    private static int days(List<JsonObject> ws) {
        return (int) ws.stream().mapToLong(w -> day(J.l(w, "createTime", 0))).distinct().count();
    }

    private static long day(long millis) {
        return Instant.ofEpochMilli(millis).atZone(ZoneId.systemDefault()).toLocalDate().toEpochDay();
    }

    private static String trimmed(String s) {
        return s == null || s.trim().isEmpty() ? null : s.trim();
    }
}
