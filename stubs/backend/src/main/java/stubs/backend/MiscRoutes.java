/*
 * Stand-in backend (not the product's server): the app config, upload and IM tokens, feedback and
 * official notices, appeals, real-name checks, emoticons, the medal catalogue (medals.json, shipped
 * with the stand-in; a medal is owned only when a test gives it), VIP prices and orders (never paid
 * unless a test sets one paid), levels, check-ins and speed codes, tasks, sport, star signs, rankings,
 * content checks and the report-only endpoints.
 */
package stubs.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

final class MiscRoutes {
    private MiscRoutes() {}

    static final int MAX_LEVEL = 5;

    static void register(StubServer s) {
        Db d = s.db;

        s.open("GET /platform/api/comm/get_app_config", x -> config(s));
        s.on("GET /platform/secret/upload/getToken", x -> J.o("accessKeyId", "stub-" + x.uid,
            "accessKeySecret", d.code(16), "securityToken", d.code(16), "aliyun_bucketname", "app",
            "aliyun_endpoint", s.http(), "ossDownloadPoint", s.http() + "/oss/", "fileUploadBasePath", Long.toString(x.uid),
            "requestId", Long.toString(d.next()),
            "expiration", LocalDateTime.now(ZoneOffset.UTC).plusHours(1).format(DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss'Z'"))));
        s.on("POST /platform/api/im/token", x -> J.o("im_token", OpenImRoutes.token(d, x.uid),
            "api_url", s.http() + "/openim", "ws_url", "ws://" + s.address() + "/openim/ws"));
        // Tencent VOD: the upload signature names the VOD stand-in's upload address (StubServer, /vod/upload),
        // which takes only signatures handed out here; play signatures are given for stored videos only.
        s.on("GET /platform/api/txvod/upload_sig", x -> {
            String sig = java.util.Base64.getEncoder().encodeToString(("vod=" + s.http() + "/vod/upload&random=" + d.code(8))
                .getBytes(java.nio.charset.StandardCharsets.UTF_8));
            d.vodSigs.add(sig);
            return J.o("sig", sig, "exp", Db.now() / 1000 + 3600);
        });
        s.on("GET /platform/api/txvod/play_sig", x -> {
            if (!d.files.containsKey("vod/" + x.q("file_id"))) throw Ex.fail("视频不存在");
            return J.o("sig", d.code(24), "exp", Db.now() / 1000 + 3600);
        });

        // Feedback and the official account's conversation.
        s.on("POST /platform/secret/feedback", x -> {
            d.feedback.add(J.o("userId", x.uid, "comment", x.s("comment"), "contactInformation", x.s("contactInformation"),
                "attrUrl", d.url(x.s("attrUrl")), "type", x.i("type", 0), "createTime", Db.now(), "reverted", 0, "closed", 0, "status", 0));
            return null;
        });
        s.on("GET /platform/secret/feedback/list", x -> {
            List<JsonObject> mine = new ArrayList<>();
            for (int i = d.feedback.size() - 1; i >= 0; i--) if (J.l(d.feedback.get(i), "userId", 0) == x.uid) mine.add(d.feedback.get(i));
            return J.o("simpleResponsePageInfo", AccountRoutes.page(mine, x.qi("page", 1), x.qi("rows", 1000)), "unRevertCount", mine.size());
        });
        s.on("POST /platform/secret/feedback/V2", x -> {
            List<JsonObject> contents = new ArrayList<>();
            if (x.s("content") != null && !x.s("content").isEmpty()) contents.add(J.o("content", x.s("content"), "type", 3));
            for (JsonElement o : x.arr("workObject")) {
                JsonObject a = o.getAsJsonObject();
                contents.add(J.o("content", d.url(J.s(a, "objectId")), "width", a.get("width"), "high", a.get("high"), "type", 1));
            }
            if (contents.isEmpty()) throw Ex.fail("请输入内容");
            d.notices.add(J.o("id", d.next(), "_userId", x.uid, "type", 4, "isNew", 1, "timestamp", Db.now(), "contents", contents));
            return null;
        });
        s.on("GET /platform/secret/notification/left", x -> {
            long before = x.ql("lastId", Long.MAX_VALUE);
            List<JsonObject> out = new ArrayList<>();
            for (int i = d.notices.size() - 1; i >= 0 && out.size() < x.qi("rows", 20); i--) {
                JsonObject n = d.notices.get(i);
                if (J.l(n, "_userId", 0) != x.uid || J.l(n, "id", 0) >= before) continue;
                out.add(J.pub(n));
                n.addProperty("_unread", 0);
            }
            return out;
        });
        s.on("GET /platform/secret/notification/unread/quantity", x -> {
            JsonObject last = null;
            int unread = 0;
            for (JsonObject n : d.notices) {
                if (J.l(n, "_userId", 0) != x.uid) continue;
                last = J.pub(n);
                unread += J.i(n, "_unread", 0);
            }
            return J.o("last", last, "total", unread);
        });
        s.on("GET /platform/secret/talkMessage/v2/config", x -> J.o("bg_image", d.url(J.s(x.me, "homepageBackground")), "talk_mode", J.i(x.me, "talkMode", 1)));

        // The report reasons (the same ones the app lists itself in ComplainDialogView).
        s.on("GET /platform/secret/dic/{}/{}", x -> {
            List<JsonObject> out = new ArrayList<>();
            if (x.v(1).equals("complain_type")) {
                String[][] reasons = {{"1", "诈骗/广告"}, {"2", "骚扰/低俗"}, {"10", "辱骂/攻击"}, {"4", "头像/昵称/签名/背景违规"}};
                for (String[] r : reasons) out.add(J.o("code", "complain_type", "key", r[0], "value", r[1], "title", r[1]));
            }
            return out;
        });

        // Appeals against a lock.
        s.on("GET /platform/secret/appeal/check", x -> J.i(x.me, "_appeal", 0));
        s.on("POST /platform/secret/appeal", x -> {
            x.me.addProperty("_appeal", 2);
            d.reports.add(J.o("kind", "appeal", "userId", x.uid, "body", x.b));
            return null;
        });

        // Real-name verification: the ID number's birth date decides adult (2) or minor (1).
        s.on("POST /platform/api/user/real_name_authentication", x -> {
            String id = x.s("cardId") == null ? "" : x.s("cardId").trim();
            if (!id.matches("\\d{17}[\\dXx]") || x.s("cardName") == null || x.s("cardName").isBlank()) throw new Ex.Fail(16100, "身份信息有误");
            LocalDate birth;
            try {
                birth = LocalDate.parse(id.substring(6, 14), DateTimeFormatter.BASIC_ISO_DATE);
            } catch (RuntimeException e) {
                throw new Ex.Fail(16100, "身份信息有误");
            }
            int identity = birth.plusYears(18).isAfter(LocalDate.now()) ? 1 : 2;
            x.me.addProperty("_realName", identity);
            x.me.addProperty("identity", identity);
            return J.o("status", true, "identity", identity);
        });
        s.on("GET /platform/api/user/check_real_name", x -> J.o("status", J.has(x.me, "_realName"), "identity", J.i(x.me, "_realName", 0)));
        s.on("POST /platform/api/debug", x -> {
            x.me.remove("_realName");
            return null;
        });

        // Emoticons: my list, the square of every saved one, collecting and reporting.
        s.on("GET /platform/secret/meme", x -> {
            List<JsonObject> mine = new ArrayList<>();
            for (JsonElement id : J.arr(x.me, "_memes")) mine.add(meme(d, d.memes.get(id.getAsLong())));
            return AccountRoutes.page(mine, x.qi("page", 1), x.qi("rows", 1000));
        });
        s.on("POST /platform/secret/meme/save", x -> {
            long id = d.next();
            d.memes.put(id, J.o("id", id, "objectId", x.s("objectId"), "width", x.b.get("width"), "high", x.b.get("high"),
                "_ownerId", x.uid, "_time", Db.now()));
            return collect(d, x.me, id);
        });
        s.on("PUT /platform/secret/meme/collect", x -> {
            if (!d.memes.containsKey(x.l("id"))) throw Ex.fail("表情不存在");
            d.memes.get(x.l("id")).addProperty("_time", Db.now());
            return collect(d, x.me, x.l("id"));
        });
        s.on("DELETE /platform/secret/meme/del/{}", x -> {
            J.arr(x.me, "_memes").remove(J.t(x.vl(0)));
            return null;
        });
        s.on("GET /platform/api/meme/square", x -> {
            long before = x.ql("last_use_time", Long.MAX_VALUE);
            List<JsonObject> all = d.memes.values().stream().filter(m -> J.l(m, "_time", 0) < before && !J.b(m, "_reported"))
                .sorted(Comparator.comparingLong((JsonObject m) -> J.l(m, "_time", 0)).reversed()).limit(30).toList();
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject m : all) {
                JsonObject owner = d.users.get(J.l(m, "_ownerId", 0));
                out.add(J.o("meme_id", m.get("id"), "meme_url", d.url(J.s(m, "objectId")), "owner_id", m.get("_ownerId"),
                    "nickname", owner == null ? "" : J.s(owner, "nickName"), "width", m.get("width"), "high", m.get("high")));
            }
            return J.o("list", out, "last_use_time", all.isEmpty() ? null : J.l(all.get(all.size() - 1), "_time", 0));
        });
        s.on("POST /platform/api/meme/report", x -> {
            d.reports.add(J.o("kind", "meme", "userId", x.uid, "body", x.b));
            return null;
        });
        // Each medal's icons are plain squares of one colour (medal/*.png, shipped with the stand-in), kept in storage under the keys the catalogue names.
        for (JsonElement e : MEDALS) {
            for (String k : new String[] {"icon", "small_icon"}) {
                String key = J.s(e.getAsJsonObject(), k);
                d.files.put(key, resource(key));
            }
        }
        s.on("GET /platform/secret/medal", x -> {
            JsonArray out = new JsonArray();
            for (JsonElement e : MEDALS) out.add(medal(d, e.getAsJsonObject()));
            return out;
        });

        // VIP: prices, rights, orders. An order stays unpaid unless a test marks it paid.
        s.on("GET /platform/secret/member/prices", x -> prices());
        s.on("GET /platform/api/vip/rights_conf", x -> J.o(
            "vip", J.o("type", 2, "rights", List.of(right("无广告", "不再展示广告"), right("更多私信", "未回复也可多发私信"))),
            "svip", J.o("type", 1, "rights", List.of(right("无广告", "不再展示广告"), right("更换头像", "随时更换头像"), right("已读回执", "查看私信是否已读"))),
            "svip_rights_head", List.of(right("SVIP", "全部会员权益"))));
        s.on("POST /platform/secret/member/wechatPay/app", x -> {
            JsonObject price = null;
            for (JsonElement p : prices()) if (J.i(p.getAsJsonObject(), "id", 0) == x.i("id", -1)) price = p.getAsJsonObject();
            if (price == null) throw Ex.fail("价格不存在");
            String no = "P" + d.next();
            long fee = J.l(price, "actualPrice", 0);
            d.orders.put(no, J.o("payOrderNo", no, "orderNo", d.next(), "payFee", fee, "payStatus", 1, "_userId", x.uid,
                "_type", J.i(price, "type", 2), "_days", J.i(price, "day", 30)));
            return J.o("amount", fee, "deduct", 0, "discount", 0, "needPay", true, "price", fee,
                "prePay", J.o("mchId", "stub-mch", "payOrderNo", no, "prepayNo", "wx" + d.code(16)));
        });
        s.on("GET /platform/secret/pay/wechat/app/sign", x -> J.o("_package", "Sign=WXPay", "appId", x.q("appId"),
            "nonceStr", d.code(16), "paySign", d.code(32), "prepayId", x.q("prepayId"), "signType", "MD5",
            "timeStamp", Long.toString(Db.now() / 1000)));
        s.on("GET /platform/secret/member/order/payStatus/{}", x -> order(d, x));
        s.on("GET /platform/secret/member/order/close/{}", x -> {
            JsonObject o = order(d, x);
            if (J.i(o, "payStatus", 1) != 3) d.orders.get(x.v(0)).addProperty("payStatus", 9);
            return null;
        });
        s.on("POST /platform/api/wxreward/bind_reward", x -> {
            throw Ex.fail("未绑定微信");
        });

        // Levels: check in once a day; enough check-ins (plus real name at 3-4 and a mutual friend
        // at 4) raise the level by one.
        s.on("GET /platform/api/user/level/info", x -> levelInfo(d, x.me));
        s.on("POST /platform/api/user/v2/checkin", x -> {
            if (today().equals(J.s(x.me, "_lastSign"))) return J.o("result", 2);
            x.me.addProperty("_lastSign", today());
            x.me.addProperty("_signs", J.i(x.me, "_signs", 0) + 1);
            return J.o("result", 1);
        });
        s.on("GET /platform/api/user/v2/lvlup_status", x -> {
            JsonObject card = card(d, x.me);
            List<JsonObject> tasks = new ArrayList<>();
            tasks.add(task("sign", "每日签到", J.i(card, "sign_times", 0), J.i(card, "full_sign_times", 1)));
            if (needsRealName(x.me)) tasks.add(task("real_name", "实名认证", J.i(card, "real_name_auth", 0), 1));
            if (J.i(card, "need_mutual", 0) > 0) tasks.add(task("mutual", "互关好友", J.i(card, "current_mutual", 0), J.i(card, "need_mutual", 0)));
            return J.o("next_lvl", Math.min(d.level(x.me) + 1, MAX_LEVEL), "task_list", tasks, "wx_reward", 0,
                "checked", today().equals(J.s(x.me, "_lastSign")));
        });
        s.on("POST /platform/api/user/v2/user_lvlup", x -> {
            int from = d.level(x.me);
            if (canLevelUp(d, x.me)) {
                x.me.addProperty("_level", from + 1);
                x.me.addProperty("_signs", 0);
            }
            return J.o("from_lvl", from, "to_lvl", d.level(x.me));
        });
        s.on("GET /platform/api/user/speed_code/check", x -> {
            speedCodeOwner(d, x, x.q("speed_code"));
            return J.o("b_level_up", canLevelUp(d, x.me), "next_level_desc", desc(d, x.me), "level_info", levelInfo(d, x.me));
        });
        s.on("POST /platform/api/user/v2/consume_scode", x -> {
            JsonObject owner = speedCodeOwner(d, x, x.s("code"));
            JsonArray used = J.arr(owner, "_scodeUsers");
            used.add(x.uid);
            owner.add("_scodeUsers", used);
            x.me.addProperty("_scodeUsed", today());
            x.me.addProperty("_signs", J.i(x.me, "_signs", 0) + 1);
            return J.o("b_level_up", canLevelUp(d, x.me), "next_level_desc", desc(d, x.me), "level_info", levelInfo(d, x.me));
        });
        s.on("GET /platform/api/user/speed_code/used_list", x -> {
            List<JsonObject> rows = new ArrayList<>();
            JsonArray used = J.arr(x.me, "_scodeUsers");
            for (int i = used.size() - 1; i >= 0; i--) rows.add(d.followUser(x.uid, used.get(i).getAsLong()));
            return AccountRoutes.page(rows, x.qi("page", 1), x.qi("size", 20));
        });
        s.on("POST /platform/secret/chitchat/checkCDKey", x -> {
            throw Ex.fail("激活码无效");
        });

        // Tasks and rewards: watching works counts toward the see-work task.
        s.on("GET /platform/api/user/money_plan", x -> {
            int seen = rewards(x.me).has("11") ? rewards(x.me).get("11").getAsInt() : 0;
            return J.o("money_play_items", List.of(J.o("count", seen, "target_count", 10, "reward", "0.00", "type", 11,
                "counter_desc", "浏览作品", "status", seen >= 10 ? 2 : 0)), "can_withdraw_award", "0.00");
        });
        s.on("POST /platform/api/user/reward", x -> {
            String type = String.valueOf(x.any("type", "reward_type", "rewardType"));
            JsonObject r = rewards(x.me);
            int total = (r.has(type) ? r.get(type).getAsInt() : 0) + 1;
            r.addProperty(type, total);
            return J.o("reward", "0.00", "total", total);
        });
        s.on("GET /platform/api/ad/app_ad", x -> J.o("config", new JsonArray()));
        s.on("POST /platform/api/ad/talk/csjupload", x -> {
            x.me.addProperty("_extraSends", J.i(x.me, "_extraSends", 0) + 1);
            return TalkRoutes.state(d, x.uid, J.l(x.me, "_lastTalkTo", 0), J.l(x.me, "_lastTalkWork", 0));
        });
        s.on("POST /platform/api/money_task/upload_turn_on_ntf_prgr", x -> {
            x.me.addProperty("_notify", x.i("cnt", 1));
            return J.o("progress", x.i("cnt", 1), "total", 1, "red_paper_id", 0);
        });

        // Sport: steps pushed today turn into "fish" (one per thousand steps).
        s.on("POST /platform/api/user/sport_steps_push", x -> {
            x.me.addProperty("_steps", x.l("step_nums"));
            x.me.addProperty("_stepsDay", today());
            long all = d.users.values().stream().filter(u -> today().equals(J.s(u, "_stepsDay"))).mapToLong(u -> J.l(u, "_steps", 0) / 1000).sum();
            return J.o("total_fish_nums_users", all, "today_step_nums", x.l("step_nums"));
        });
        s.on("POST /platform/api/user/sport_fish_for_step_nums_eval", x -> J.o("fish_nums", x.l("step_nums") / 1000));
        s.on("POST /platform/api/user/work/sport_status_query", x -> {
            long steps = today().equals(J.s(x.me, "_stepsDay")) ? J.l(x.me, "_steps", 0) : 0;
            List<JsonObject> walkers = d.users.values().stream().filter(u -> today().equals(J.s(u, "_stepsDay")))
                .sorted(Comparator.comparingLong((JsonObject u) -> J.l(u, "_steps", 0)).reversed()).limit(10).toList();
            long all = walkers.stream().mapToLong(u -> J.l(u, "_steps", 0) / 1000).sum();
            List<JsonObject> rankers = walkers.stream().map(u -> J.o("nick_name", J.s(u, "nickName"), "header", d.url(J.s(u, "photo")))).toList();
            return J.o("today_record", J.o("total_fish_nums_user", steps / 1000, "total_fish_all_users_today", all,
                    "score_today", steps / 1000, "push_step_valid_time", endOfDay() - System.currentTimeMillis(), "current_user_step", steps,
                    "activity_title", "今日步数", "open_award_time", endOfDay(), "activity_status", 0),
                "ranker_user", rankers, "total_fish_nums", steps / 1000);
        });

        // Star signs from the birthday the user set; today's numbers follow from sign and date.
        s.on("POST /platform/api/work/set_star_sign_birth", x -> {
            x.me.add("_birth", J.o("month", x.i("month", 1), "day", x.i("day", 1)));
            return null;
        });
        // Before the user sets one, the birthday is empty (0/0): the app opens its picker on it.
        s.on("GET /platform/api/work/get_star_sign_birth", x -> {
            JsonObject b = J.obj(x.me, "_birth");
            return b == null ? J.o("month", 0, "day", 0) : b;
        });
        s.on("GET /platform/api/work/get_star_sign_info", x -> {
            JsonObject b = J.obj(x.me, "_birth");
            if (b == null) throw Ex.fail("未设置生日");
            int sign = starSign(J.i(b, "month", 1), J.i(b, "day", 1));
            String name = SIGNS[sign];
            int seed = Math.abs((today() + name).hashCode());
            return J.o("isKaiYun", true, "starSign", name, "speedSign", name, "speedSignScore", Integer.toString(60 + seed % 40),
                "data", J.o("signId", sign + 1, "speedSignId", sign + 1, "daily", 1, "compositeScore", Integer.toString(1 + seed % 5),
                    "loveScore", Integer.toString(1 + seed / 5 % 5), "wealthScore", Integer.toString(1 + seed / 25 % 5),
                    "healthyScore", Integer.toString(1 + seed / 125 % 5), "causeStudieScore", Integer.toString(1 + seed / 625 % 5),
                    "luckyNumber", Integer.toString(seed % 10), "composite", name));
        });

        // Rankings computed from likes received and followers.
        s.on("POST /platform/api/user/work/kola_plan/hall_of_fame", x -> {
            List<JsonObject> items = new ArrayList<>();
            int rank = 0;
            for (Map.Entry<Long, Long> e : likesByAuthor(d)) {
                items.add(J.o("award", 0, "rank", ++rank, "total_award", e.getValue(), "user_info", d.view(e.getKey(), x.uid),
                    "stat", d.followStat(x.uid, e.getKey())));
            }
            return J.o("award_for_user", 0, "title", "点赞榜", "settle_end_time", "", "settled", 0,
                "icon_url", d.url(J.s(x.me, "photo")), "name", J.s(x.me, "nickName"), "user_item", items);
        });
        s.on("GET /platform/api/palace/records", x -> {
            List<JsonObject> users = new ArrayList<>();
            d.users.keySet().stream().sorted(Comparator.comparingInt((Long id) -> AccountRoutes.count(d, u -> d.follows(u, id))).reversed())
                .limit(20).forEach(id -> users.add(J.o("user_info", d.view(id, x.uid), "reward", 0,
                    "score", AccountRoutes.count(d, u -> d.follows(u, id)), "stat", d.followStat(x.uid, id))));
            long start = LocalDate.now().atStartOfDay(ZoneId.systemDefault()).toInstant().toEpochMilli();
            return J.o("data", List.of(J.o("begin_time", start, "end_time", endOfDay(), "settle_time", endOfDay(),
                "date", Integer.parseInt(today().replace("-", "")), "period_in_min", 1440, "period_index", 1, "stat", 2, "user_list", users)));
        });

        // Content checks and what the app only reports.
        s.on("POST /platform/api/check_content/txt", x -> J.o("risk_level", "PASS"));
        s.on("POST /platform/api/check_content/img", x -> J.o("risk_level", "PASS"));
        for (String p : new String[] {"POST /platform/secret/message/tpns/bind", "POST /platform/secret/message/tpns/unbind",
            "GET /platform/secret/user/action/exit", "POST /platform/api/ad/behavior_upload/v2", "POST /platform/api/upload/log",
            "POST /platform/api/im/sync_biz_ntf"}) {
            s.on(p, x -> null);
        }
    }

    static JsonObject config(StubServer s) {
        String h5 = s.http() + "/h5/";
        return J.o("enableQuickLogin", false, "enableSplashAd", false, "enableTalkAD", false, "enableSportAD", false,
            "enableCommentBannerAd", false, "enableVideoPublish", true, "enableUploadLog", false, "workFilterSwitchV2", true,
            "isShowStarBtn", true, "maxLevel", MAX_LEVEL, "groupsMemberMaxLimit", 500, "groupsMaxLimit", 5,
            "groupsCreateLevelLimit", 1, "levelChatSendPhoto", 1, "levelGroupChatSendMedia", 1, "levelWorkVideo", 1,
            "levelWorkEmotion", 1, "levelWorkAlbum", 1, "levelSendComment", 1, "levelCommentEmotion", 1, "levelModifyHeader", 1,
            "homepageBgLevelLimit", 1, "levelRedpacket", 0, "level5Redpacket", 0, "wxRedpacket", 0, "awardFirstWork", 0,
            "talkNoReplyMaxCount", 5, "vipTalkNoReplyMaxCount", 20, "chatWordCount", 500, "commentWordCount", 200,
            "publishWordCount", 500, "workLineBreakCount", 8, "videoMaxSecond", 60, "videoMaxMb", 50, "publishValidCount", 1000,
            "publishAlertFred", "", "publishCardViewCountFred", "", "feedAdsFrequency", "", "rewardAdsFrequency", "",
            "singleChatAdFreq", 0, "groupChatBannerAdFred", 0, "commentChatBannerAdFred", 0, "visitorMaxWorkCount", 2,
            "withdrawUrl", h5 + "withdraw", "levelDescUrl", h5 + "level", "partnerUrl", h5 + "partner", "vipAlertDesc", "开通会员，畅聊无阻");
    }

    private static JsonObject meme(Db d, JsonObject m) {
        JsonObject owner = d.users.get(J.l(m, "_ownerId", 0));
        return J.o("id", m.get("id"), "objectId", d.url(J.s(m, "objectId")), "type", 0, "width", m.get("width"),
            "high", m.get("high"), "ownerName", owner == null ? null : J.s(owner, "nickName"));
    }

    private static JsonObject collect(Db d, JsonObject me, long id) {
        JsonArray mine = J.arr(me, "_memes");
        mine.remove(J.t(id));
        JsonArray out = new JsonArray();
        out.add(id);
        out.addAll(mine);
        me.add("_memes", out);
        return meme(d, d.memes.get(id));
    }

    private static final JsonArray MEDALS = JsonParser.parseReader(new InputStreamReader(
        MiscRoutes.class.getResourceAsStream("medals.json"), StandardCharsets.UTF_8)).getAsJsonArray();

    /** The catalogue's medal of this id (MedalBean), its icons as URLs of the storage. */
    static JsonObject medal(Db d, int id) {
        for (JsonElement e : MEDALS) {
            if (J.i(e.getAsJsonObject(), "medalId", 0) == id) return medal(d, e.getAsJsonObject());
        }
        throw new IllegalArgumentException("no medal " + id);
    }

    /** A catalogue entry as the app reads it (MedalBean), its icons as URLs of the storage. */
    private static JsonObject medal(Db d, JsonObject entry) {
        JsonObject m = entry.deepCopy();
        m.addProperty("icon", d.url(J.s(m, "icon")));
        m.addProperty("small_icon", d.url(J.s(m, "small_icon")));
        return m;
    }

    private static byte[] resource(String name) {
        try (InputStream in = MiscRoutes.class.getResourceAsStream(name)) {
            return in.readAllBytes();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    private static JsonObject right(String title, String content) {
        return J.o("icon", "", "title", title, "content", content);
    }

    private static JsonArray prices() {
        return J.a(List.of(
            J.o("id", 1, "type", 3, "day", 30, "price", 1800, "actualPrice", 1500, "display", "VIP 月卡", "sort", 1, "vipDeductPrice", 0),
            J.o("id", 2, "type", 3, "day", 90, "price", 5400, "actualPrice", 3800, "display", "VIP 季卡", "sort", 2, "vipDeductPrice", 0),
            J.o("id", 3, "type", 1, "day", 30, "price", 3600, "actualPrice", 3000, "display", "SVIP 月卡", "sort", 3, "vipDeductPrice", 0)));
    }

    private static JsonObject order(Db d, Ex x) {
        JsonObject o = d.orders.get(x.v(0));
        if (o == null || J.l(o, "_userId", 0) != x.uid) throw Ex.fail("订单不存在");
        return J.pub(o);
    }

    static String today() {
        return LocalDate.now().toString();
    }

    private static long endOfDay() {
        return LocalDate.now().plusDays(1).atStartOfDay(ZoneId.systemDefault()).toInstant().toEpochMilli();
    }

    private static boolean needsRealName(JsonObject u) {
        int l = J.i(u, "_level", 1);
        return l == 3 || l == 4;
    }

    private static JsonObject card(Db d, JsonObject u) {
        int l = d.level(u);
        int mutual = d.mutualFriends(J.l(u, "userId", 0)).size();
        return J.o("next_ulevel", Math.min(l + 1, MAX_LEVEL), "next_level_title", "Lv." + Math.min(l + 1, MAX_LEVEL),
            "sign_times", J.i(u, "_signs", 0), "full_sign_times", l, "real_name_auth", J.has(u, "_realName") ? 1 : 0,
            "she_niu_auth", 0, "current_mutual", mutual, "need_mutual", l == 4 ? 1 : 0, "red_packet_amount", 0,
            "signedToady", today().equals(J.s(u, "_lastSign")));
    }

    private static boolean canLevelUp(Db d, JsonObject u) {
        JsonObject c = card(d, u);
        return d.level(u) < MAX_LEVEL && J.i(c, "sign_times", 0) >= J.i(c, "full_sign_times", 1)
            && (!needsRealName(u) || J.i(c, "real_name_auth", 0) == 1) && J.i(c, "current_mutual", 0) >= J.i(c, "need_mutual", 0);
    }

    private static List<String> desc(Db d, JsonObject u) {
        JsonObject c = card(d, u);
        List<String> out = new ArrayList<>();
        out.add("签到 " + J.i(c, "sign_times", 0) + "/" + J.i(c, "full_sign_times", 1) + " 天");
        if (needsRealName(u)) out.add("完成实名认证");
        if (J.i(c, "need_mutual", 0) > 0) out.add("互关好友 " + J.i(c, "current_mutual", 0) + "/" + J.i(c, "need_mutual", 0));
        return out;
    }

    static JsonObject levelInfo(Db d, JsonObject u) {
        int l = d.level(u);
        return J.o("ulevel", l, "level_title", "Lv." + l, "next_level_card", l < MAX_LEVEL ? card(d, u) : null,
            "b_daily_signed", today().equals(J.s(u, "_lastSign")), "has_punished_history", false, "b_level_up", canLevelUp(d, u),
            "next_level_desc", desc(d, u), "speed_code", J.s(u, "_scode"), "speed_code_limit_desc", "每天可使用一次超速码",
            "red_packet_amount", 0, "ad_switch_sign", 0, "ad_switch_speed_code", 0, "level_up_pop_up", new JsonArray());
    }

    private static JsonObject task(String type, String title, int progress, int total) {
        return J.o("task_type", type, "title", title, "bottom", progress + "/" + total, "bottom_jump_url", "",
            "completed", progress >= total, "progress", progress, "total", total);
    }

    private static JsonObject speedCodeOwner(Db d, Ex x, String code) {
        JsonObject owner = d.users.values().stream().filter(u -> code != null && code.equalsIgnoreCase(J.s(u, "_scode"))).findFirst().orElse(null);
        if (owner == null) throw Ex.fail("超速码不存在");
        if (owner == x.me) throw Ex.fail("不能使用自己的超速码");
        if (today().equals(J.s(x.me, "_scodeUsed"))) throw Ex.fail("今天已使用过超速码");
        return owner;
    }

    private static JsonObject rewards(JsonObject me) {
        JsonObject r = J.obj(me, "_rewards");
        if (r == null || !today().equals(J.s(me, "_rewardsDay"))) {
            r = new JsonObject();
            me.add("_rewards", r);
            me.addProperty("_rewardsDay", today());
        }
        return r;
    }

    static List<Map.Entry<Long, Long>> likesByAuthor(Db d) {
        Map<Long, Long> likes = new java.util.HashMap<>();
        for (JsonObject w : d.works.values()) {
            if (!J.b(w, "deleted")) likes.merge(J.l(w, "userId", 0), (long) J.arr(w, "_likes").size(), Long::sum);
        }
        return likes.entrySet().stream().filter(e -> e.getValue() > 0)
            .sorted(Map.Entry.<Long, Long>comparingByValue().reversed()).limit(20).toList();
    }

    private static final String[] SIGNS = {"水瓶座", "双鱼座", "白羊座", "金牛座", "双子座", "巨蟹座", "狮子座", "处女座",
        "天秤座", "天蝎座", "射手座", "摩羯座"};
    private static final int[] SIGN_START = {20, 19, 21, 20, 21, 22, 23, 23, 23, 24, 23, 22};

    /** Index into SIGNS of the sign for the birthday (the sign beginning in January is Aquarius). */
    private static int starSign(int month, int day) {
        int m = Math.max(1, Math.min(12, month)) - 1;
        return day >= SIGN_START[m] ? m : (m + 11) % 12;
    }
}
