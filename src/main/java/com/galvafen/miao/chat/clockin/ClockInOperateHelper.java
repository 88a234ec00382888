/*
 * Static entry points for acting on a clock-in post: each builds the matching offline operate
 * around the post, hands it to OfflineManager.startOperate and then records a statistics event
 * through StatisticsWrapper. Liking toggles on the post's current like status, and commenting also
 * carries the text and a reply id into its operate.
 */
package com.galvafen.miao.chat.clockin;

import com.caltaren.wrappers.statistics.StatisticsWrapper;
import com.galvafen.miao.chat.offline.AddClockInCommentOperate;
import com.galvafen.miao.chat.offline.CancelClockInLikeWorkOperate;
import com.galvafen.miao.chat.offline.ClockInLikeWorkOperate;
import com.galvafen.miao.chat.offline.ClockInWorkDeleteOperate;
import com.galvafen.miao.chat.offline.ClockInWorkHideOperate;
import com.galvafen.caltaren.base.BaseApp;
import com.galvafen.mini.info.message.ClockInListInfo;
import com.galvafen.mini.offline.BaseOperate;
import com.galvafen.mini.offline.OfflineManager;

import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

public class ClockInOperateHelper {

    /**
     * 离线功能：帖子点赞（或取消点赞）
     */
    public static void likeWork(ClockInListInfo clockInListInfo) {
        // Objects.equals treats a null like status as not liked, so only a status of exactly 1
        // leads to a cancel; every other value, null included, sends a like. The event map records
        // which way it went under the key like.
        boolean isNowLike = Objects.equals(clockInListInfo.getLikeStatus(), 1);
        BaseOperate operate;
        Map<String, String> map = new HashMap<>();
        if (isNowLike) {
            operate = new CancelClockInLikeWorkOperate(clockInListInfo);
            map.put("like", "cancel");
        } else {
            operate = new ClockInLikeWorkOperate(clockInListInfo);
            map.put("like", "liked");
        }
        OfflineManager.getInstance().startOperate(operate);
        StatisticsWrapper.onEvent(BaseApp.getInstance(), "clock_in_like", map);
    }

    /**
     * 离线功能：评论帖子
     */
    public static void commentWork(ClockInListInfo clockInListInfo, String content, Long replayId) {
        // replayId goes to the operate unchanged; the event records only the comment length, so
        // content must not be null.
        AddClockInCommentOperate addClockInCommentOperate = new AddClockInCommentOperate(clockInListInfo, content, replayId);
        OfflineManager.getInstance().startOperate(addClockInCommentOperate);

        Map<String, String> map = new HashMap<>();
        map.put("length", String.valueOf(content.length()));
        StatisticsWrapper.onEvent(BaseApp.getInstance(), "clock_in_comment_work", map);
    }

    /**
     * Delete and hide record their events without a parameter map, unlike liking and commenting.
     */
    public static void deleteWork(ClockInListInfo clockInListInfo) {
        BaseOperate operate = new ClockInWorkDeleteOperate(clockInListInfo);
        OfflineManager.getInstance().startOperate(operate);
        StatisticsWrapper.onEvent(BaseApp.getInstance(), "clock_in_delete_work");
    }

    public static void hideWork(ClockInListInfo clockInListInfo) {
        BaseOperate operate = new ClockInWorkHideOperate(clockInListInfo);
        OfflineManager.getInstance().startOperate(operate);
        StatisticsWrapper.onEvent(BaseApp.getInstance(), "clock_in_hide_work");
    }
}
