/*
 * Stand-in backend (not the product's server): works ("bottles") users post, the card deck that
 * deals other users' works, likes, comments and replies, and reports of works, comments and users.
 */
package stubs.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

final class WorkRoutes {
    private WorkRoutes() {}

    static final int DAILY_PUBLISH_LIMIT = 20;
    /** Super bottles (distributeType 1) a user sends free each day; past them the app shows a reward video first. */
    static final int DAILY_FREE_SUPER = 3;

    static void register(StubServer s) {
        Db d = s.db;

        s.on("POST /platform/secret/chitchat/works", x -> {
            long id = d.next();
            JsonObject w = J.pub(x.b);
            JsonArray objects = x.arr("workObjects");
            w.remove("workObjects");
            long now = Db.now();
            w.add("workObject", objects);
            w.addProperty("id", id);
            w.addProperty("userId", x.uid);
            w.addProperty("content", x.s("title"));
            w.addProperty("createTime", now);
            w.addProperty("startTime", now);
            w.addProperty("show_scope", 1);
            w.addProperty("visitorCount", 0);
            w.addProperty("deleted", false);
            w.addProperty("_day", MiscRoutes.today());
            if (!w.has("type")) w.addProperty("type", 1);
            if (!w.has("special")) w.addProperty("special", 0);
            d.works.put(id, w);
            return null;
        });
        s.on("GET /platform/secret/bottleWorks/config/v2", x -> J.o("normalCheck", 0, "groupCheck", 0, "groupSurplus", 0,
            "surplus", Math.max(0, DAILY_FREE_SUPER - (int) d.works.values().stream().filter(w -> J.l(w, "userId", 0) == x.uid
                && MiscRoutes.today().equals(J.s(w, "_day")) && J.i(w, "distributeType", 1) == 1).count())));
        s.on("GET /platform/api/chitchat/pub_status", x -> J.o("pub_cnt", publishedToday(d, x.uid), "pub_limit", DAILY_PUBLISH_LIMIT));
        s.on("PUT /platform/secret/bottleWorks/del", x -> {
            own(d, x, x.l("id")).addProperty("deleted", true);
            return null;
        });
        s.on("PUT /platform/secret/chitchat/showScope", x -> {
            own(d, x, x.l("id")).addProperty("show_scope", x.i("showScope", 1));
            return null;
        });
        s.on("POST /platform/api/work/reset_exposure", x -> {
            JsonObject w = own(d, x, x.l("work_id"));
            d.dealt.values().forEach(set -> set.remove(x.l("work_id")));
            return J.o("comment_count", comments(d, x.l("work_id"), c -> true).size(), "like_count", J.arr(w, "_likes").size(),
                "visitor_count", J.i(w, "visitorCount", 0), "work_id", x.l("work_id"));
        });

        // The card deck: other users' public works this user has not been dealt yet, newest first.
        s.on("GET /platform/secret/bottleWorks/share", x -> {
            Set<Long> dealt = d.dealt.computeIfAbsent(x.uid, k -> new HashSet<>());
            JsonObject setting = J.obj(x.me, "workSetting");
            int gender = setting == null ? 0 : J.i(setting, "gender", 0);
            List<JsonObject> out = new ArrayList<>();
            List<JsonObject> all = new ArrayList<>(d.works.values());
            for (int i = all.size() - 1; i >= 0 && out.size() < Math.max(x.qi("size", 10), 1); i--) {
                JsonObject w = all.get(i);
                long author = J.l(w, "userId", 0);
                long id = J.l(w, "id", 0);
                if (author == x.uid || dealt.contains(id) || !visible(d, w, x.uid)) continue;
                int g = J.i(d.users.get(author), "gender", 0);
                if ((gender == 1 || gender == 2) && g != gender) continue;
                dealt.add(id);
                w.addProperty("visitorCount", J.i(w, "visitorCount", 0) + 1);
                out.add(d.workView(w, x.uid));
            }
            return out;
        });
        s.on("GET /platform/secret/bottleWorks/detail/{}", x -> {
            JsonObject w = d.work(x.vl(0));
            if (!visible(d, w, x.uid)) throw new Ex.Fail(15002, "作品不可见");
            return d.workView(w, x.uid);
        });
        s.on("GET /platform/api/work/list", x -> {
            long user = x.ql("user_id", x.uid);
            int page = Math.max(x.qi("page", 0), 0);
            int limit = Math.max(x.qi("limit", 2), 1);
            List<JsonObject> all = new ArrayList<>();
            for (JsonObject w : d.works.values()) {
                if (J.l(w, "userId", 0) == user && !J.b(w, "deleted") && (user == x.uid || visible(d, w, x.uid))) all.add(0, w);
            }
            all = shownOnProfile(d.users.get(user), all, user == x.uid);
            List<JsonObject> part = all.subList(Math.min(page * limit, all.size()), Math.min(page * limit + limit, all.size()));
            // "page" counts the pages served so far, so page * size < total tells whether more remain.
            return J.o("data", part.stream().map(w -> d.workView(w, x.uid)).toList(), "page", page + 1, "size", limit, "total", all.size());
        });
        s.on("POST /platform/api/user/res/status/check", x -> {
            JsonObject w = d.work(x.l("workId"));
            JsonObject c = null;
            if (J.has(x.b, "commentId") && x.l("commentId") > 0) {
                c = d.comments.get(x.l("commentId"));
                if (c == null) throw new Ex.Fail(15002, "评论已删除");
            }
            return J.o("workInfo", d.workView(w, x.uid), "commentInfo", c == null ? null : d.commentView(c, x.uid));
        });

        // Likes and comments. A like shows in the comment list as a like entry (type 4).
        s.on("POST /platform/api/user/work/work_like", x -> {
            JsonObject w = d.work(x.l("work_id"));
            JsonArray likes = J.arr(w, "_likes");
            if (!likes.contains(J.t(x.uid))) likes.add(x.uid);
            w.add("_likes", likes);
            JsonObject mine = comments(d, x.l("work_id"), c -> J.i(c, "comment_type", 1) == 4 && J.l(c, "_userId", 0) == x.uid)
                .stream().findFirst().orElseGet(() -> addComment(d, x, J.o("comment_type", 4, "comment", "")));
            return d.commentView(mine, x.uid);
        });
        s.on("POST /platform/api/user/work/comment_push", x -> {
            if (J.i(x.me, "commentLock", 1) != 1) throw new Ex.Fail(15006, "你已被禁止评论");
            JsonObject c = J.o("comment_type", x.i("comment_type", 1), "comment", x.s("title"),
                "comment_object", x.b.get("comment_object"), "reminds", x.b.get("reminds"), "remind_group", x.b.get("remind_group"));
            if (J.has(x.b, "be_comment_id") && x.l("be_comment_id") > 0) {
                JsonObject replied = d.comments.get(x.l("be_comment_id"));
                if (replied == null) throw new Ex.Fail(15002, "评论已删除");
                c.addProperty("comment_type", 12);
                c.addProperty("_replyUserId", J.has(x.b, "be_comment_user_id") ? x.l("be_comment_user_id") : J.l(replied, "_userId", 0));
            }
            return d.commentView(addComment(d, x, c), x.uid);
        });
        s.on("POST /platform/api/user/work/comment_delete", x -> {
            JsonObject c = d.comments.get(x.l("comment_id"));
            if (c == null) throw new Ex.Fail(15002, "评论已删除");
            JsonObject w = d.works.get(J.l(c, "_workId", 0));
            if (J.l(c, "_userId", 0) != x.uid && (w == null || J.l(w, "userId", 0) != x.uid)) throw Ex.fail("无权删除");
            d.comments.remove(x.l("comment_id"));
            return null;
        });
        s.on("POST /platform/api/user/work/comment_like", x -> {
            JsonObject c = d.comments.get(x.l("commentId"));
            if (c == null) throw new Ex.Fail(15002, "评论已删除");
            JsonArray likes = J.arr(c, "_likes");
            likes.remove(J.t(x.uid));
            if (x.i("op", 1) == 1) likes.add(x.uid);
            c.add("_likes", likes);
            return null;
        });
        s.on("POST /platform/api/user/work/comment_pull/v2", x -> {
            JsonObject w = d.work(x.l("work_id"));
            if (!visible(d, w, x.uid)) throw new Ex.Fail(15302, "无法查看评论");
            long anchor = x.l("last_id");
            boolean newer = x.i("pull_type", -1) == 1;
            int rows = Math.max(x.i("rows", 20), 1);
            List<JsonObject> all = comments(d, x.l("work_id"), c -> anchor <= 0 || (newer ? J.l(c, "id", 0) > anchor : J.l(c, "id", 0) < anchor));
            // Older pages come oldest first and newer pages newest first; the app turns the former round.
            List<JsonObject> page = newer ? all.subList(0, Math.min(rows, all.size())) : all.subList(Math.max(all.size() - rows, 0), all.size());
            List<JsonObject> out = new ArrayList<>(page.stream().map(c -> d.commentView(c, x.uid)).toList());
            if (newer) java.util.Collections.reverse(out);
            return J.o("total", comments(d, x.l("work_id"), c -> J.i(c, "comment_type", 1) != 4).size(), "comments", out, "is_show", true);
        });

        // Reports and "arrests" of works, comments and users; they are kept for the tests to read.
        for (String kind : new String[] {"talk/report", "work/report", "comment/report", "work/arrest", "talk/arrest", "comment/arrest"}) {
            s.on("POST /platform/secret/complain/" + kind, x -> {
                d.reports.add(J.o("kind", kind, "userId", x.uid, "body", x.b, "time", Db.now()));
                int mine = (int) d.reports.stream().filter(r -> J.l(r, "userId", 0) == x.uid).count();
                return J.o("result", 1, "arrestData", J.o("personalSuccess", mine, "personalSuccessToday", mine,
                    "personalToday", mine, "reward", 0, "totalToday", d.reports.size()));
            });
        }
    }

    private static JsonObject own(Db d, Ex x, long workId) {
        JsonObject w = d.work(workId);
        if (J.l(w, "userId", 0) != x.uid) throw Ex.fail("无权操作");
        return w;
    }

    static boolean visible(Db d, JsonObject w, long viewer) {
        long author = J.l(w, "userId", 0);
        if (J.b(w, "deleted") || d.blocked(author, viewer)) return false;
        return author == viewer || J.i(w, "show_scope", 1) == 1;
    }

    /** The author's "who can see my works" setting: all, the latest N, or those of the last N days. */
    private static List<JsonObject> shownOnProfile(JsonObject author, List<JsonObject> newestFirst, boolean self) {
        JsonObject conf = author == null ? null : J.obj(author, "work_show_conf");
        if (self || conf == null) return newestFirst;
        if ("by-cnt".equals(J.s(conf, "type"))) return newestFirst.subList(0, Math.min(J.i(conf, "cnt", 0), newestFirst.size()));
        if ("by-day".equals(J.s(conf, "type"))) {
            long since = Db.now() - J.i(conf, "day", 0) * 86_400_000L;
            return newestFirst.stream().filter(w -> J.l(w, "createTime", 0) >= since).toList();
        }
        return newestFirst;
    }

    private static int publishedToday(Db d, long uid) {
        return (int) d.works.values().stream().filter(w -> J.l(w, "userId", 0) == uid && MiscRoutes.today().equals(J.s(w, "_day"))).count();
    }

    /** Comments of a work, oldest first. */
    private static List<JsonObject> comments(Db d, long workId, java.util.function.Predicate<JsonObject> p) {
        return d.comments.values().stream().filter(c -> J.l(c, "_workId", 0) == workId && p.test(c))
            .sorted(Comparator.comparingLong(c -> J.l(c, "id", 0))).toList();
    }

    private static JsonObject addComment(Db d, Ex x, JsonObject c) {
        long workId = x.has("work_id") ? x.l("work_id") : 0;
        d.work(workId);
        c.addProperty("id", d.next());
        c.addProperty("create_time", Db.now());
        c.addProperty("_userId", x.uid);
        c.addProperty("_workId", workId);
        d.comments.put(J.l(c, "id", 0), c);
        return c;
    }
}
