/*
 * Stand-in backend (not the product's server): the older generation's community content, as its
 * Retrofit services call it (com.galvafen.mini.api.interfaces IBottleApi, ICircleApi,
 * ISystemWorkApi, IConditionApi, IMeme, IWorkApi; paths in mini.api.url.ApiUrls). Worry bottles
 * thrown by one user are dealt to others, circle posts with their likes, comments, follows and
 * messages, story topics, system works with their comments, moods, custom emoticons and the older
 * works. Every answer is computed from what the clients sent; what only an operator sets (bottle
 * tags, story topics, the moods on offer) starts empty and is set through the operator methods.
 */
package stubs.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;
import java.util.function.Predicate;

public final class OldContentApi {
    /** Bottles one user may throw a day, and system works one user may apply with a day. */
    static final int DAILY_BOTTLES = 5, DAILY_SYSTEM_WORKS = 3;
    static final long BOTTLE_LIFE = 86_400_000L, ONLINE_WINDOW = 300_000L;

    private static final Map<StubServer, OldContentApi> STORES = new WeakHashMap<>();

    private final Db d;
    final Map<Long, JsonObject> bottles = new LinkedHashMap<>();
    final Map<Long, Set<Long>> bottlesSeen = new HashMap<>();
    final List<JsonObject> bottleTags = new ArrayList<>();
    final Map<Long, Long> lastSeen = new HashMap<>();
    final Map<Long, JsonObject> circle = new LinkedHashMap<>();
    final Map<Long, JsonObject> circleComments = new LinkedHashMap<>();
    final List<JsonObject> circleMessages = new ArrayList<>();
    final Map<Long, Set<Long>> hidden = new HashMap<>();
    final List<JsonObject> topics = new ArrayList<>();
    final Map<Long, JsonObject> systemWorks = new LinkedHashMap<>();
    final Map<Long, JsonObject> systemComments = new LinkedHashMap<>();
    final List<JsonObject> systemMessages = new ArrayList<>();
    final Map<Long, Set<Long>> systemSeen = new HashMap<>();
    final List<JsonObject> conditions = new ArrayList<>();
    final Map<Long, JsonObject> memes = new LinkedHashMap<>();
    final Map<Long, JsonObject> oldWorks = new LinkedHashMap<>();
    /** Other stores whose notices the circle's read-messages call marks too: (user, ids). */
    final List<java.util.function.BiConsumer<Long, Set<String>>> messageReaders = new ArrayList<>();

    private OldContentApi(Db d) {
        this.d = d;
    }

    // ---- operator methods (what the product's operators would set in their console) ----

    /** Adds a bottle tag the worry-bottle screens offer; returns its id. */
    public static int addBottleTag(StubServer s, String name, boolean hidden, boolean image) {
        synchronized (s.db) {
            OldContentApi st = of(s);
            int id = st.bottleTags.size() + 1;
            st.bottleTags.add(J.o("tagId", id, "name", name, "desc", name, "sort", id, "hidden", hidden, "image", image, "times", 0));
            return id;
        }
    }

    /** Adds a story topic the circle offers; returns its id. */
    public static long addTopic(StubServer s, String name) {
        synchronized (s.db) {
            OldContentApi st = of(s);
            long id = s.db.next();
            st.topics.add(J.o("id", id, "name", name, "desc", name, "createTime", Db.now()));
            return id;
        }
    }

    /** Adds a mood (condition) users may pick; returns its id. */
    public static long addCondition(StubServer s, String url) {
        synchronized (s.db) {
            OldContentApi st = of(s);
            long id = s.db.next();
            st.conditions.add(J.o("id", id, "url", url, "iconUrl", url, "light", 1, "enable", 1, "sort", st.conditions.size() + 1));
            return id;
        }
    }

    /** Copies of the stored records of one kind ("bottles", "circle", "circleComments", "systemWorks", "systemComments"). */
    public static List<JsonObject> records(StubServer s, String kind) {
        synchronized (s.db) {
            OldContentApi st = of(s);
            Map<Long, JsonObject> m = switch (kind) {
                case "bottles" -> st.bottles;
                case "circle" -> st.circle;
                case "circleComments" -> st.circleComments;
                case "systemWorks" -> st.systemWorks;
                case "systemComments" -> st.systemComments;
                default -> throw new IllegalArgumentException(kind);
            };
            List<JsonObject> out = new ArrayList<>();
            m.values().forEach(o -> out.add(o.deepCopy()));
            return out;
        }
    }

    /** The content store of a server (the other older parts' routes read the older works from it). */
    static OldContentApi of(StubServer s) {
        synchronized (STORES) {
            return STORES.computeIfAbsent(s, k -> new OldContentApi(k.db));
        }
    }

    static void register(StubServer s) {
        OldContentApi st = of(s);
        st.bottles(s);
        st.circle(s);
        st.systemWorks(s);
        st.others(s);
    }

    // ---- worry bottles (IBottleApi) ----

    private void bottles(StubServer s) {
        s.on("POST /platform/bottleWorks", x -> J.t(throwBottle(x)));
        s.on("POST /platform/bottleWorks/v3/add", x -> J.o("id", throwBottle(x), "cdTime", 0));
        s.on("GET /platform/bottleWorks/detail/{}", x -> bottleView(bottle(x.vl(0)), x.uid));
        s.on("GET /platform/bottleWorks/checkWork/{}", x -> {
            JsonObject b = bottles.get(x.vl(0));
            return J.o("deleted", b == null || J.b(b, "_deleted") ? 1 : 0);
        });
        s.on("PUT /platform/bottleWorks/del", x -> {
            JsonObject b = bottle(x.l("id"));
            if (J.l(b, "userId", 0) != x.uid) throw Ex.fail("无权操作");
            b.addProperty("_deleted", true);
            return null;
        });
        s.on("GET /platform/bottleWorks/getRestNum", x -> J.t(Math.max(DAILY_BOTTLES - thrownToday(x.uid), 0)));
        s.on("GET /bottle/limit", x -> List.of(
            J.o("type", 1, "limit", Math.max(DAILY_BOTTLES - thrownToday(x.uid), 0), "max", DAILY_BOTTLES),
            J.o("type", 3, "limit", Math.max(DAILY_BOTTLES - thrownToday(x.uid), 0), "max", DAILY_BOTTLES)));
        s.on("GET /platform/bottleWorks/checkPolice", x -> J.t(J.i(x.me, "_police", 0)));
        s.on("GET /platform/bottleWorks/tags", x -> bottleTags);
        s.on("POST /bottle/check", x -> J.o("action", "pass", "reason", "", "hits", new JsonArray()));
        // Online: users who called any of these routes in the last five minutes.
        s.on("GET /bottle/count", x -> {
            seen(x);
            return J.o("count", lastSeen.values().stream().filter(t -> t > Db.now() - ONLINE_WINDOW).count());
        });
        // Other users' live bottles this user was not dealt yet, newest first; optionally of one tag.
        s.on("GET /platform/bottleWorks/share", x -> {
            seen(x);
            Set<Long> dealt = bottlesSeen.computeIfAbsent(x.uid, k -> new HashSet<>());
            String tag = x.q("tag");
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject b : newestFirst(bottles, b -> live(b) && J.l(b, "userId", 0) != x.uid && !dealt.contains(J.l(b, "id", 0))
                && !d.blocked(J.l(b, "userId", 0), x.uid) && (tag == null || J.arr(b, "tagId").contains(J.t(Integer.parseInt(tag)))))) {
                if (out.size() >= Math.max(x.qi("size", 4), 1)) break;
                dealt.add(J.l(b, "id", 0));
                b.addProperty("visitorCount", J.i(b, "visitorCount", 0) + 1);
                b.addProperty("_lastVisit", Db.now());
                out.add(bottleView(b, x.uid));
            }
            return out;
        });
        // The flow of bottles thrown between startTime and endTime, newest first.
        s.on("GET /bottle/flow", x -> {
            seen(x);
            long from = x.ql("startTime", 0), to = x.ql("endTime", Long.MAX_VALUE);
            return newestFirst(bottles, b -> live(b) && J.l(b, "userId", 0) != x.uid && J.l(b, "createTime", 0) >= from
                && J.l(b, "createTime", 0) <= to).stream().limit(Math.max(x.qi("size", 5), 1)).map(b -> {
                    JsonObject v = bottleView(b, x.uid);
                    v.addProperty("reply", J.arr(b, "_actions").asList().stream().anyMatch(a -> J.l(a.getAsJsonObject(), "userId", 0) == x.uid));
                    return v;
                }).toList();
        });
        s.on("GET /platform/bottleWorks/private", x -> {
            long since = x.q("hour") != null ? Db.now() - x.ql("hour", 0) * 3_600_000L : 0;
            return page(x, newestFirst(bottles, b -> !J.b(b, "_deleted") && J.l(b, "userId", 0) == x.uid
                && J.l(b, "createTime", 0) >= since), b -> bottleView(b, x.uid));
        });
        // The user's other named bottles (the "two" shown beside a named bottle).
        s.on("POST /platform/bottleWorks/history/moments", x -> J.o("bottle", newestFirst(bottles, b -> !J.b(b, "_deleted")
            && J.l(b, "userId", 0) == x.ql("userId", 0) && J.l(b, "id", 0) != x.ql("workId", 0) && J.i(b, "pushType", 1) == 2)
            .stream().limit(2).map(b -> bottleView(b, x.uid)).toList()));
        s.on("POST /bottle/history", x -> J.o("bottle", newestFirst(bottles, b -> !J.b(b, "_deleted")
            && J.l(b, "userId", 0) == x.l("userId") && (x.l("userId") == x.uid || J.i(b, "pushType", 1) == 2))
            .stream().map(b -> bottleView(b, x.uid)).toList()));
        s.on("GET /platform/bottleWorks/recentWork", x -> {
            JsonObject mine = newestFirst(bottles, b -> live(b) && J.l(b, "userId", 0) == x.uid).stream().findFirst().orElse(null);
            if (mine == null) return J.o("timeout", 0, "visitCount", "0");
            long last = J.l(mine, "_lastVisit", J.l(mine, "createTime", 0));
            return J.o("timeout", (Db.now() - last) / 1000, "visitCount", Integer.toString(J.i(mine, "visitorCount", 0)));
        });
        s.on("PUT /platform/bottleWorks/action", x -> {
            JsonObject b = bottle(x.l("workId"));
            JsonArray actions = J.arr(b, "_actions");
            actions.add(J.o("userId", x.uid, "type", x.i("type", 1), "time", Db.now()));
            b.add("_actions", actions);
            b.addProperty("likeCount", actions.size());
            return null;
        });
        s.on("POST /platform/bottleWorks/complain", x -> report("bottle", x));
    }

    private long throwBottle(Ex x) {
        seen(x);
        if (thrownToday(x.uid) >= DAILY_BOTTLES) throw Ex.fail("今天的瓶子已经扔完了");
        long id = d.next(), now = Db.now();
        JsonObject b = J.pub(x.b);
        b.add("workObject", objects(x.arr("workObjects")));
        b.remove("workObjects");
        JsonArray tags = new JsonArray();
        for (JsonElement t : J.arr(x.b, "tagId")) {
            bottleTags.stream().filter(g -> J.i(g, "tagId", 0) == t.getAsInt()).findFirst().ifPresent(tags::add);
        }
        b.add("tags", tags);
        b.addProperty("id", id);
        b.addProperty("userId", x.uid);
        b.addProperty("createTime", now);
        b.addProperty("startTime", now);
        b.addProperty("endTime", now + BOTTLE_LIFE);
        b.addProperty("shareStatus", 1);
        b.addProperty("visitorCount", 0);
        b.addProperty("_day", MiscRoutes.today());
        if (!b.has("pushType")) b.addProperty("pushType", 1);
        if (!b.has("talkType")) b.addProperty("talkType", 1);
        bottles.put(id, b);
        return id;
    }

    private JsonObject bottle(long id) {
        JsonObject b = bottles.get(id);
        if (b == null || J.b(b, "_deleted")) throw new Ex.Fail(BaseStatus.DELETED, "瓶子已删除");
        return b;
    }

    /**
     * A bottle as the viewer sees it: an anonymous one (pushType 1) shows others no author's name
     * or photo, only the id that a reply is addressed to; userPhotos are those of its talkers.
     */
    private JsonObject bottleView(JsonObject b, long viewer) {
        JsonObject v = J.pub(b);
        long author = J.l(b, "userId", 0);
        v.add("workObject", objectsView(J.arr(b, "workObject")));
        if (J.i(b, "pushType", 1) == 2 || author == viewer) who(v, author, viewer);
        v.addProperty("talkUserCount", J.arr(b, "_actions").size());
        JsonArray photos = new JsonArray();
        for (JsonElement a : J.arr(b, "_actions")) {
            JsonObject u = d.view(J.l(a.getAsJsonObject(), "userId", 0), viewer);
            if (u != null) photos.add(u.get("photo"));
        }
        v.add("userPhotos", photos);
        return v;
    }

    private int thrownToday(long uid) {
        return (int) bottles.values().stream().filter(b -> J.l(b, "userId", 0) == uid && MiscRoutes.today().equals(J.s(b, "_day"))).count();
    }

    private static boolean live(JsonObject b) {
        return !J.b(b, "_deleted") && J.l(b, "endTime", 0) > Db.now();
    }

    // ---- circle and story (ICircleApi) ----

    private void circle(StubServer s) {
        s.on("POST /platform/circles", x -> {
            long id = d.next();
            JsonObject w = J.pub(x.b);
            w.add("workObject", objects(x.arr("workObjects")));
            w.remove("workObjects");
            JsonArray topicsOf = new JsonArray();
            for (JsonElement t : J.arr(x.b, "topics")) {
                topics.stream().filter(tp -> J.l(tp, "id", 0) == t.getAsLong()).findFirst()
                    .ifPresent(tp -> topicsOf.add(J.o("id", J.l(tp, "id", 0), "name", J.s(tp, "name"), "workId", id)));
            }
            w.remove("topics");
            w.add("topics", topicsOf);
            w.addProperty("id", id);
            w.addProperty("userId", x.uid);
            w.addProperty("createTime", Db.now());
            if (!w.has("friendSwitch")) w.addProperty("friendSwitch", 0);
            circle.put(id, w);
            // Followers hear of it as a "new publish" message.
            for (long f : d.users.keySet()) if (d.follows(f, x.uid)) message(f, x.uid, "n", w, null, null);
            return J.t(id);
        });
        s.on("GET /platform/circles/detail/{}", x -> work(circleWork(x.vl(0)), x.uid));
        // The circle: my works and those of users I follow (as works() lets me see them), newest
        // first, less what I hid.
        s.on("GET /platform/circles/list", x -> page(x, works(x.uid, w -> J.l(w, "userId", 0) == x.uid
            || d.follows(x.uid, J.l(w, "userId", 0))), w -> work(w, x.uid)));
        // Recommended: works marked excellent by their authors or recommended by a moderator.
        s.on("GET /platform/circles/listExcellent", x -> page(x, works(x.uid, w -> J.i(w, "excellentStatus", 0) == 1
            || J.i(w, "recommend", 0) == 1), w -> work(w, x.uid)));
        s.on("GET /platform/circles/listWorksByUser", x -> page(x, works(x.uid, w -> J.l(w, "userId", 0) == x.ql("userId", x.uid)),
            w -> work(w, x.uid)));
        s.on("GET /platform/circles/listWorksByTopic", x -> page(x, works(x.uid, w -> J.arr(w, "topics").asList().stream()
            .anyMatch(t -> J.l(t.getAsJsonObject(), "id", 0) == x.ql("topicId", 0))), w -> work(w, x.uid)));
        s.on("GET /platform/circles/bossList", x -> {
            long last = x.ql("lastId", Long.MAX_VALUE);
            return page(x, works(x.uid, w -> J.l(w, "id", 0) < last), w -> work(w, x.uid));
        });
        s.on("GET /platform/circles/checkSeeAllWorks", x -> J.t(J.i(x.me, "_boss", 0)));
        s.on("GET /platform/circles/latestUnread", x -> {
            Map<Long, JsonObject> latest = new LinkedHashMap<>();
            for (JsonObject w : works(x.uid, w -> J.l(w, "userId", 0) != x.uid && d.follows(x.uid, J.l(w, "userId", 0))
                && J.l(w, "createTime", 0) > J.l(x.me, "_circleRead", 0))) {
                long u = J.l(w, "userId", 0);
                if (!latest.containsKey(u)) latest.put(u, J.o("userId", u, "photo", J.s(d.view(u, x.uid), "photo"), "createTime", J.l(w, "createTime", 0)));
            }
            return new ArrayList<>(latest.values());
        });
        s.on("GET /platform/circles/getAllWorksTopic", x -> topics.stream().map(t -> J.with(t, "storyCount",
            works(x.uid, w -> inTopic(w, J.l(t, "id", 0))).size())).toList());
        s.on("GET /platform/circles/getNewTopic", x -> topics.isEmpty() ? null : J.t(J.l(topics.get(topics.size() - 1), "id", 0)));
        s.on("GET /platform/circles/topicDetail/{}", x -> {
            JsonObject t = topics.stream().filter(tp -> J.l(tp, "id", 0) == x.vl(0)).findFirst().orElseThrow(() -> Ex.fail("话题不存在"));
            t.addProperty("viewCount", J.i(t, "viewCount", 0) + 1);
            return J.with(t, "storyCount", works(x.uid, w -> inTopic(w, x.vl(0))).size());
        });
        s.on("POST /platform/circles/like", x -> {
            JsonObject w = circleWork(x.l("workId"));
            JsonArray likes = J.arr(w, "_likes");
            if (!likes.contains(J.t(x.uid))) {
                likes.add(x.uid);
                w.add("_likes", likes);
                message(J.l(w, "userId", 0), x.uid, "l", w, null, null);
            }
            return null;
        });
        s.on("POST /platform/circles/cancleLike", x -> {
            JsonObject w = circleWork(x.l("workId"));
            JsonArray likes = J.arr(w, "_likes");
            likes.remove(J.t(x.uid));
            w.add("_likes", likes);
            return null;
        });
        // Likes of a work, newest first; a like's row id is its place among the work's likes (1 for
        // the first), and with lastRowId only the likes before that row come.
        s.on("GET /platform/circles/likeList", x -> {
            JsonObject w = circleWork(x.ql("workId", 0));
            JsonArray all = J.arr(w, "_likes");
            long last = x.ql("lastRowId", 0);
            List<JsonObject> likes = new ArrayList<>();
            for (int i = 0; i < all.size() && (last <= 0 || i + 1 < last); i++) likes.add(0, J.with(liked(w, all.get(i).getAsLong(), x.uid), "id", i + 1));
            return page(x, likes, l -> l);
        });
        s.on("POST /platform/circles/saveComment", x -> {
            JsonObject w = circleWork(x.l("workId"));
            if (J.i(x.me, "commentLock", 1) != 1) throw Ex.fail("你已被禁止评论");
            JsonObject c = J.o("id", d.next(), "workId", J.l(w, "id", 0), "userId", x.uid, "comment", x.s("comment"),
                "path", x.s("path"), "time", Db.now());
            JsonObject parent = x.l("parentId") > 0 ? circleComments.get(x.l("parentId")) : null;
            if (parent != null) {
                c.addProperty("parentUserId", J.l(parent, "userId", 0));
                // Replies hang under the top comment of their thread.
                c.addProperty("realParentId", J.has(parent, "realParentId") ? J.l(parent, "realParentId", 0) : J.l(parent, "id", 0));
            }
            circleComments.put(J.l(c, "id", 0), c);
            message(J.l(w, "userId", 0), x.uid, "w", w, x.s("comment"), null);
            if (parent != null) message(J.l(parent, "userId", 0), x.uid, "c", w, x.s("comment"), J.s(parent, "comment"));
            return comment(c, x.uid);
        });
        s.on("PUT /platform/circles/delComment", x -> {
            JsonObject c = circleComments.get(x.l("commentId"));
            if (c == null) throw new Ex.Fail(BaseStatus.DELETED, "评论已删除");
            JsonObject w = circle.get(J.l(c, "workId", 0));
            if (J.l(c, "userId", 0) != x.uid && (w == null || J.l(w, "userId", 0) != x.uid)) throw Ex.fail("无权删除");
            circleComments.values().removeIf(o -> J.l(o, "id", 0) == x.l("commentId") || J.l(o, "realParentId", 0) == x.l("commentId"));
            return null;
        });
        // Comments of a work: top comments oldest first (orderType 1) or newest first, each with
        // its replies; with parentId, the replies of that comment after lastRowId.
        s.on("GET /platform/circles/commentList", x -> {
            long work = x.ql("workId", 0), parent = x.ql("parentId", 0), after = x.ql("lastRowId", -1);
            circleWork(work);
            List<JsonObject> list = circleComments.values().stream().filter(c -> J.l(c, "workId", 0) == work
                && (parent > 0 ? J.l(c, "realParentId", 0) == parent : !J.has(c, "realParentId"))
                && (after <= 0 || J.l(c, "id", 0) > after)).sorted(Comparator.comparingLong(c -> J.l(c, "id", 0))).toList();
            if (parent <= 0 && x.qi("orderType", 1) != 1) {
                list = new ArrayList<>(list);
                java.util.Collections.reverse(list);
            }
            return page(x, list, c -> comment(c, x.uid));
        });
        s.on("PUT /platform/circles/updateSwitch", x -> {
            ownWork(x, x.l("workId")).addProperty("friendSwitch", x.l("friendSwitch"));
            return null;
        });
        s.on("PUT /platform/circles/push", x -> {
            ownWork(x, x.l("workId")).addProperty("pushType", x.i("pushType", 1));
            return null;
        });
        s.on("PUT /platform/circles/del", x -> {
            ownWork(x, x.l("workId")).addProperty("_deleted", true);
            return null;
        });
        s.on("POST /platform/action/story/clickHide", x -> {
            circleWork(x.l("workId"));
            hidden.computeIfAbsent(x.uid, k -> new HashSet<>()).add(x.l("workId"));
            return null;
        });
        s.on("POST /platform/complaints/works", x -> report("circleWork", x));
        s.on("POST /platform/circles/reportComment", x -> report("circleComment", x));
        // Moderator actions (checkSeeAllWorks tells the app whether the user is one).
        for (String[] op : new String[][] {{"passWorks", "passed", "1"}, {"recommend", "recommend", "1"},
            {"cancelRecommend", "recommend", "0"}, {"notRecommend", "notRecommend", "1"}, {"hiddenWorks", "hidden", "1"}}) {
            s.on("PUT /platform/circles/" + op[0], x -> {
                if (J.i(x.me, "_boss", 0) != 1) throw Ex.fail("无权操作");
                circleWork(x.l("workId")).addProperty(op[1], Integer.parseInt(op[2]));
                return null;
            });
        }
        s.on("PUT /platform/circles/appLock", x -> {
            if (J.i(x.me, "_boss", 0) != 1) throw Ex.fail("无权操作");
            d.user(x.l("userId")).addProperty("worksLock", 0);
            return null;
        });
        s.on("GET /platform/circles/messageList", x -> {
            x.me.addProperty("_circleRead", Db.now());
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject m : circleMessages) {
                if (J.l(m, "_to", 0) == x.uid && !J.b(m, "_read")) out.add(0, messageView(m, x.uid));
            }
            return out;
        });
        s.on("PUT /platform/circles/deleteMessage", x -> {
            Set<String> ids = new HashSet<>(List.of(String.valueOf(x.s("ids")).split(",")));
            circleMessages.forEach(m -> {
                if (J.l(m, "_to", 0) == x.uid && ids.contains(Long.toString(J.l(m, "id", 0)))) m.addProperty("_read", true);
            });
            messageReaders.forEach(r -> r.accept(x.uid, ids));
            return null;
        });
        s.on("POST /platform/user/follow/follow", x -> {
            long t = x.l("followId");
            d.user(t);
            if (t == x.uid) throw Ex.fail("不能关注自己");
            if (d.follows.add(x.uid + ">" + t)) message(t, x.uid, "f", null, null, null);
            return page(x, List.of(), o -> o);
        });
        s.on("POST /platform/user/follow/unfollow", x -> {
            d.follows.remove(x.uid + ">" + x.l("followId"));
            return page(x, List.of(), o -> o);
        });
        s.on("GET /platform/user/follow/followList/{}", x -> page(x, followRows(x, true), o -> o));
        s.on("GET /platform/user/follow/fansList/{}", x -> page(x, followRows(x, false), o -> o));
    }

    private List<JsonObject> followRows(Ex x, boolean following) {
        long of = x.vl(0);
        List<JsonObject> out = new ArrayList<>();
        for (long u : d.users.keySet()) {
            if (u == of || !(following ? d.follows(of, u) : d.follows(u, of))) continue;
            JsonObject v = d.view(u, x.uid);
            out.add(0, J.o("followId", u, "icon", J.s(v, "photo"), "name", J.s(v, "nickName"),
                "followed", d.follows(x.uid, u) ? 1 : 0, "following", d.follows(u, x.uid) ? 1 : 0,
                "friendStatus", d.mutual(x.uid, u) ? 1 : 0));
        }
        return out;
    }

    private static boolean inTopic(JsonObject w, long topic) {
        return J.arr(w, "topics").asList().stream().anyMatch(t -> J.l(t.getAsJsonObject(), "id", 0) == topic);
    }

    /** Circle works the viewer may see, newest first: not deleted or hidden, not blocked either
     * way, a friends-only work (friendSwitch 1) only to its author and friends, an only-me work
     * (friendSwitch 2) only to its author. */
    private List<JsonObject> works(long viewer, Predicate<JsonObject> p) {
        Set<Long> hid = hidden.getOrDefault(viewer, Set.of());
        return newestFirst(circle, w -> {
            long a = J.l(w, "userId", 0);
            int to = a == viewer ? 0 : J.i(w, "friendSwitch", 0);
            return !J.b(w, "_deleted") && !hid.contains(J.l(w, "id", 0)) && !d.blocked(a, viewer)
                && J.i(w, "hidden", 0) != 1 && (to == 0 || to == 1 && d.mutual(a, viewer)) && p.test(w);
        });
    }

    private JsonObject circleWork(long id) {
        JsonObject w = circle.get(id);
        if (w == null || J.b(w, "_deleted")) throw new Ex.Fail(BaseStatus.DELETED, "动态已删除");
        return w;
    }

    private JsonObject ownWork(Ex x, long id) {
        JsonObject w = circleWork(id);
        if (J.l(w, "userId", 0) != x.uid) throw Ex.fail("无权操作");
        return w;
    }

    /** A circle work as the viewer sees it (CircleWorkInfo), with its latest likes and comments. */
    private JsonObject work(JsonObject w, long viewer) {
        JsonObject v = J.pub(w);
        long id = J.l(w, "id", 0), author = J.l(w, "userId", 0);
        who(v, author, viewer);
        v.add("workObject", objectsView(J.arr(w, "workObject")));
        JsonArray likes = J.arr(w, "_likes");
        v.addProperty("likedCount", likes.size());
        v.addProperty("whetherLiked", likes.contains(J.t(viewer)) ? 1 : 0);
        List<JsonObject> likedList = new ArrayList<>();
        for (JsonElement u : likes) likedList.add(0, liked(w, u.getAsLong(), viewer));
        v.add("likedList", J.a(likedList));
        List<JsonObject> cs = circleComments.values().stream().filter(c -> J.l(c, "workId", 0) == id).toList();
        v.addProperty("commentedCount", cs.size());
        v.add("comments", J.a(cs.stream().filter(c -> !J.has(c, "realParentId")).map(c -> comment(c, viewer)).toList()));
        v.addProperty("followed", d.follows(viewer, author) ? 1 : 0);
        v.addProperty("following", d.follows(author, viewer) ? 1 : 0);
        v.addProperty("friendStatus", d.mutual(viewer, author) ? 1L : 0L);
        return v;
    }

    private JsonObject liked(JsonObject w, long u, long viewer) {
        JsonObject l = J.o("workId", J.l(w, "id", 0), "userId", u, "followed", d.follows(viewer, u) ? 1 : 0,
            "friendStatus", d.mutual(viewer, u) ? 1 : 0);
        who(l, u, viewer);
        l.add("photoUrl", l.get("photo"));
        return l;
    }

    /** A comment (CommentInfo) with the names of its author and of the one it answers. */
    private JsonObject comment(JsonObject c, long viewer) {
        JsonObject v = J.pub(c);
        who(v, J.l(c, "userId", 0), viewer);
        if (J.has(c, "parentUserId")) v.addProperty("parentNickName", J.s(d.view(J.l(c, "parentUserId", 0), viewer), "nickName"));
        if (!J.has(c, "realParentId")) {
            long id = J.l(c, "id", 0);
            List<JsonObject> children = (systemComments.containsKey(id) ? systemComments : circleComments).values().stream()
                .filter(o -> J.l(o, "realParentId", 0) == id).map(o -> comment(o, viewer)).toList();
            v.addProperty("childCommentCount", children.size());
            v.add("childComments", J.a(children));
        }
        return v;
    }

    /** A circle message to a user: "w" comment on a work, "c" reply, "n" new publish, "l" like, "f" follow. */
    private void message(long to, long from, String type, JsonObject w, String comment, String source) {
        if (to == from) return;
        JsonObject m = J.o("id", d.next(), "_to", to, "opUserId", from, "messageType", type, "comment", comment,
            "sourceComment", source, "time", Db.now(), "status", 0);
        if (w != null) {
            m.addProperty("workId", J.l(w, "id", 0));
            m.addProperty("userId", J.l(w, "userId", 0));
            m.addProperty("title", J.s(w, "title"));
            m.addProperty("type", J.i(w, "type", 3));
        }
        circleMessages.add(m);
    }

    private JsonObject messageView(JsonObject m, long viewer) {
        JsonObject v = J.pub(m);
        JsonObject u = d.view(J.l(m, "opUserId", 0), viewer);
        if (u != null) {
            v.add("nickName", u.get("nickName"));
            v.add("photo", u.get("photo"));
            v.add("photoUrl", u.get("photo"));
        }
        v.addProperty("followed", d.follows(viewer, J.l(m, "opUserId", 0)) ? 1 : 0);
        JsonObject w = circle.get(J.l(m, "workId", 0));
        if (w != null) {
            if (J.b(w, "_deleted")) v.addProperty("status", 1);
            JsonArray objs = objectsView(J.arr(w, "workObject"));
            if (!objs.isEmpty()) {
                JsonObject o = objs.get(0).getAsJsonObject();
                v.add("url", o.get("objectId"));
                v.add("thumbnail", o.has("thumbnail") ? o.get("thumbnail") : o.get("objectId"));
            }
        }
        return v;
    }

    // ---- system works (ISystemWorkApi) ----

    private void systemWorks(StubServer s) {
        // An application becomes a system work straight away (the stand-in has no reviewer).
        s.on("POST /platform/systemWorks/apply", x -> {
            if (appliedToday(x.uid) >= DAILY_SYSTEM_WORKS) throw Ex.fail("今天的投稿次数已用完");
            long id = d.next();
            JsonObject w = J.o("id", id, "userId", x.uid, "title", x.s("title"), "content", x.s("content"), "type", x.i("type", 3),
                "workObject", objects(x.arr("workObject")), "createTime", Db.now(), "commentStatus", 1, "commentShowStatus", 1,
                "deleteStatus", 1, "shareStatus", 1, "_day", MiscRoutes.today());
            systemWorks.put(id, w);
            return J.t(id);
        });
        s.on("GET /platform/systemWorks/apply/getCount", x -> J.o("resNum", Math.max(DAILY_SYSTEM_WORKS - appliedToday(x.uid), 0)));
        s.on("GET /platform/systemWorks/apply/myApply", x -> page(x, newestFirst(systemWorks, w -> J.l(w, "userId", 0) == x.uid), w -> {
            JsonObject v = systemView(w, x.uid);
            v.add("sysWorkId", v.remove("id"));
            return v;
        }));
        s.on("GET /platform/systemWorks/detail/{}", x -> systemView(systemWork(x.vl(0)), x.uid));
        s.on("GET /platform/systemWorks/share", x -> {
            Set<Long> dealt = systemSeen.computeIfAbsent(x.uid, k -> new HashSet<>());
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject w : newestFirst(systemWorks, w -> J.i(w, "deleteStatus", 1) == 1 && !dealt.contains(J.l(w, "id", 0)))) {
                if (out.size() >= Math.max(x.qi("size", 1), 1)) break;
                dealt.add(J.l(w, "id", 0));
                out.add(systemView(w, x.uid));
            }
            return out;
        });
        s.on("POST /platform/systemWorks/saveComment", x -> {
            JsonObject w = systemWork(x.l("workId"));
            JsonObject c = J.o("id", d.next(), "workId", J.l(w, "id", 0), "userId", x.uid, "comment", x.s("comment"), "time", Db.now());
            JsonObject parent = x.l("parentId") > 0 ? systemComments.get(x.l("parentId")) : null;
            if (parent != null) {
                c.addProperty("parentUserId", J.l(parent, "userId", 0));
                c.addProperty("realParentId", J.has(parent, "realParentId") ? J.l(parent, "realParentId", 0) : J.l(parent, "id", 0));
            }
            systemComments.put(J.l(c, "id", 0), c);
            long to = parent != null ? J.l(parent, "userId", 0) : J.l(w, "userId", 0);
            if (to != x.uid) {
                systemMessages.add(J.o("id", d.next(), "_to", to, "_from", x.uid, "messageType", parent != null ? "c" : "w",
                    "workId", J.l(w, "id", 0), "commentId", J.l(c, "id", 0), "comment", x.s("comment"),
                    "sourceComment", parent != null ? J.s(parent, "comment") : J.s(w, "title"), "time", Db.now(), "status", 0, "readStatus", 0));
            }
            return comment(c, x.uid);
        });
        s.on("POST /platform/systemWorks/delComment", x -> {
            JsonObject c = systemComments.get(x.l("commentId"));
            if (c == null) throw new Ex.Fail(BaseStatus.DELETED, "评论已删除");
            if (J.l(c, "userId", 0) != x.uid) throw Ex.fail("无权删除");
            systemComments.values().removeIf(o -> J.l(o, "id", 0) == x.l("commentId") || J.l(o, "realParentId", 0) == x.l("commentId"));
            return null;
        });
        s.on("GET /platform/systemWorks/commentList", x -> {
            long work = x.ql("workId", 0), after = x.ql("lastCommentId", -1);
            systemWork(work);
            return page(x, systemComments.values().stream().filter(c -> J.l(c, "workId", 0) == work && !J.has(c, "realParentId")
                && (after <= 0 || J.l(c, "id", 0) > after)).sorted(Comparator.comparingLong(c -> J.l(c, "id", 0))).toList(), c -> comment(c, x.uid));
        });
        // System works this user joined by commenting, latest joined first.
        s.on("GET /platform/systemWorks/myJoinList", x -> {
            List<Long> joined = new ArrayList<>();
            for (JsonObject c : systemComments.values()) {
                long w = J.l(c, "workId", 0);
                if (J.l(c, "userId", 0) == x.uid) {
                    joined.remove(w);
                    joined.add(0, w);
                }
            }
            return page(x, joined.stream().map(systemWorks::get).filter(w -> w != null && J.i(w, "deleteStatus", 1) == 1).toList(),
                w -> systemView(w, x.uid));
        });
        s.on("GET /platform/systemWorks/unReadCommentCount", x -> J.t(Long.toString(systemMessages.stream()
            .filter(m -> J.l(m, "_to", 0) == x.uid && J.i(m, "readStatus", 0) == 0).count())));
        s.on("GET /platform/systemWorks/messageList", x -> {
            List<JsonObject> mine = new ArrayList<>();
            for (JsonObject m : systemMessages) {
                if (J.l(m, "_to", 0) != x.uid || J.b(m, "_deleted")) continue;
                JsonObject v = J.pub(m);
                JsonObject u = d.view(J.l(m, "_from", 0), x.uid);
                if (u != null) {
                    v.add("nickName", u.get("nickName"));
                    v.add("photo", u.get("photo"));
                }
                mine.add(0, v);
                m.addProperty("readStatus", 1);
            }
            return page(x, mine, m -> m);
        });
        s.on("POST /platform/systemWorks/deleteMessage", x -> {
            Set<String> ids = new HashSet<>(List.of(String.valueOf(x.s("ids")).split(",")));
            systemMessages.forEach(m -> {
                if (J.l(m, "_to", 0) == x.uid && ids.contains(Long.toString(J.l(m, "id", 0)))) m.addProperty("_deleted", true);
            });
            return null;
        });
    }

    private int appliedToday(long uid) {
        return (int) systemWorks.values().stream().filter(w -> J.l(w, "userId", 0) == uid && MiscRoutes.today().equals(J.s(w, "_day"))).count();
    }

    private JsonObject systemWork(long id) {
        JsonObject w = systemWorks.get(id);
        if (w == null || J.i(w, "deleteStatus", 1) != 1) throw new Ex.Fail(BaseStatus.DELETED, "作品已删除");
        return w;
    }

    private JsonObject systemView(JsonObject w, long viewer) {
        JsonObject v = J.pub(w);
        long id = J.l(w, "id", 0);
        JsonObject u = d.view(J.l(w, "userId", 0), viewer);
        if (u != null) {
            v.add("userName", u.get("nickName"));
            v.add("photo", u.get("photo"));
        }
        v.add("workObject", objectsView(J.arr(w, "workObject")));
        v.addProperty("commentCount", systemComments.values().stream().filter(c -> J.l(c, "workId", 0) == id).count());
        v.addProperty("groupMemberCount", systemComments.values().stream().filter(c -> J.l(c, "workId", 0) == id)
            .map(c -> J.l(c, "userId", 0)).distinct().count());
        return v;
    }

    // ---- moods (IConditionApi), custom emoticons (IMeme), the older works (IWorkApi) ----

    private void others(StubServer s) {
        s.on("GET /platform/personal/condition", x -> conditions);
        s.on("GET /platform/personal/condition/nowCondition", x -> conditions.stream()
            .filter(c -> J.l(c, "id", 0) == J.l(x.me, "_condition", -1)).findFirst().map(c -> J.o("url", J.s(c, "url"))).orElse(null));
        s.on("POST /platform/personal/condition/save", x -> {
            if (conditions.stream().noneMatch(c -> J.l(c, "id", 0) == x.l("conditionId"))) throw Ex.fail("状态不存在");
            x.me.addProperty("_condition", x.l("conditionId"));
            return null;
        });

        s.on("GET /platform/personal/meme", x -> page(x, newestFirst(memes, m -> J.l(m, "_userId", 0) == x.uid), m -> {
            JsonObject v = J.pub(m);
            v.addProperty("objectId", d.url(J.s(m, "objectId")));
            return v;
        }));
        s.on("POST /platform/personal/meme/save", x -> {
            long id = d.next();
            memes.put(id, J.o("id", id, "_userId", x.uid, "objectId", x.s("objectId"), "width", x.i("width", 0), "high", x.i("high", 0)));
            return J.t(id);
        });
        // Collecting another user's emoticon copies it into this user's own set.
        s.on("PUT /platform/personal/meme/collect", x -> {
            JsonObject m = memes.get(x.l("id"));
            if (m == null) throw Ex.fail("表情不存在");
            long id = d.next();
            memes.put(id, J.with(m, "id", id, "_userId", x.uid));
            return null;
        });
        s.on("DELETE /platform/personal/meme/del/{}", x -> {
            JsonObject m = memes.get(x.vl(0));
            if (m != null && J.l(m, "_userId", 0) == x.uid) memes.remove(x.vl(0));
            return null;
        });

        s.on("POST /platform/work", x -> J.t(saveWork(x, J.o("id", d.next(), "createTime", Db.now(), "shareStatus", 0))));
        s.on("PUT /platform/work/{}", x -> J.t(saveWork(x, ownOldWork(x, x.vl(0)))));
        s.on("GET /platform/work/{}", x -> oldWorkView(oldWork(x.vl(0)), x.uid));
        s.on("PUT /platform/work/del", x -> {
            ownOldWork(x, x.l("id")).addProperty("_deleted", true);
            return null;
        });
        s.on("PUT /platform/personal/share", x -> {
            ownOldWork(x, x.l("worksId")).addProperty("shareStatus", 1);
            return null;
        });
        s.on("GET /platform/personal/private", x -> page(x, newestFirst(oldWorks, w -> !J.b(w, "_deleted") && J.l(w, "userId", 0) == x.uid),
            w -> oldWorkView(w, x.uid)));
        s.on("GET /platform/personal/share", x -> newestFirst(oldWorks, w -> !J.b(w, "_deleted") && J.i(w, "shareStatus", 0) == 1
            && J.l(w, "userId", 0) != x.uid).stream().limit(Math.max(x.qi("size", 10), 1)).map(w -> oldWorkView(w, x.uid)).toList());
    }

    private long saveWork(Ex x, JsonObject w) {
        for (Map.Entry<String, JsonElement> e : J.pub(x.b).entrySet()) if (!e.getKey().equals("id")) w.add(e.getKey(), e.getValue());
        w.add("workObject", objects(x.arr("workObjects")));
        w.remove("workObjects");
        w.addProperty("userId", x.uid);
        oldWorks.put(J.l(w, "id", 0), w);
        return J.l(w, "id", 0);
    }

    private JsonObject oldWork(long id) {
        JsonObject w = oldWorks.get(id);
        if (w == null || J.b(w, "_deleted")) throw new Ex.Fail(BaseStatus.DELETED, "作品已删除");
        return w;
    }

    private JsonObject ownOldWork(Ex x, long id) {
        JsonObject w = oldWork(id);
        if (J.l(w, "userId", 0) != x.uid) throw Ex.fail("无权操作");
        return w;
    }

    private JsonObject oldWorkView(JsonObject w, long viewer) {
        JsonObject v = J.pub(w);
        who(v, J.l(w, "userId", 0), viewer);
        v.add("workObject", objectsView(J.arr(w, "workObject")));
        return v;
    }

    // ---- shared helpers ----

    /** Status of a record that was deleted (BaseResponse.STATUS_DATA_DELETE). */
    private interface BaseStatus {
        int DELETED = 207;
    }

    private void seen(Ex x) {
        lastSeen.put(x.uid, Db.now());
    }

    private Object report(String kind, Ex x) {
        d.reports.add(J.o("kind", kind, "userId", x.uid, "body", x.b, "time", Db.now()));
        return null;
    }

    /** Sets the author's name, photo and mood on an answer. */
    private void who(JsonObject v, long user, long viewer) {
        JsonObject u = d.view(user, viewer);
        if (u == null) return;
        v.addProperty("userId", user);
        v.add("nickName", u.get("nickName"));
        v.add("photo", u.get("photo"));
        long cond = J.l(d.users.get(user), "_condition", -1);
        conditions.stream().filter(c -> J.l(c, "id", 0) == cond).findFirst().ifPresent(c -> v.addProperty("conditionUrl", J.s(c, "url")));
    }

    /** The media objects of a work as the app sent them (OSS keys), numbered from 1. */
    private static JsonArray objects(JsonArray in) {
        JsonArray out = new JsonArray();
        int i = 1;
        for (JsonElement e : in) {
            JsonObject o = J.pub(e.getAsJsonObject());
            o.remove("objectUrl");
            o.remove("objectPath");
            o.remove("thumbnailUrl");
            o.addProperty("orderIndex", i++);
            out.add(o);
        }
        return out;
    }

    /** The media objects with full download URLs beside their keys. */
    private JsonArray objectsView(JsonArray in) {
        JsonArray out = new JsonArray();
        for (JsonElement e : in) {
            JsonObject o = e.getAsJsonObject().deepCopy();
            if (J.has(o, "objectId")) o.addProperty("objectUrl", d.url(J.s(o, "objectId")));
            if (J.has(o, "thumbnail")) o.addProperty("thumbnailUrl", d.url(J.s(o, "thumbnail")));
            out.add(o);
        }
        return out;
    }

    private static List<JsonObject> newestFirst(Map<Long, JsonObject> m, Predicate<JsonObject> p) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject o : m.values()) if (p.test(o)) out.add(0, o);
        return out;
    }

    /** One page (BasePage.Response: total, pages, list) of the given rows; page counts from 1. */
    private static JsonObject page(Ex x, List<JsonObject> all, java.util.function.Function<JsonObject, JsonObject> view) {
        int rows = Math.max(x.qi("rows", J.i(x.b, "rows", 10)), 1);
        int page = Math.max(x.qi("page", J.i(x.b, "page", 1)), 1);
        int from = Math.min((page - 1) * rows, all.size());
        List<JsonObject> list = all.subList(from, Math.min(from + rows, all.size())).stream().map(view).toList();
        long excellent = all.stream().filter(o -> J.i(o, "excellentStatus", 0) == 1).count();
        return J.o("total", all.size(), "pages", (all.size() + rows - 1) / rows, "list", list, "excellentNum", excellent,
            "lastReadId", list.isEmpty() ? 0 : J.l(list.get(list.size() - 1), "id", 0));
    }
}
