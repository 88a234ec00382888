/*
 * Carries a clock-in work together with its comment data in one of two shapes, chosen by the
 * constructor used: a whole comment list, or a single comment with a list position.
 */
package com.galvafen.mini.event.group;

import com.galvafen.mini.info.message.ClockInCommentInfo;
import com.galvafen.mini.info.message.ClockInListInfo;

import java.util.List;

/**
 * 刷新打卡作品信息
 */
public class EventRefreshClockInWorkInfo {

    public ClockInListInfo workInfo;
    public ClockInCommentInfo commentInfo;
    public List<ClockInCommentInfo> commentInfoList;
    public int refreshFlag;
    public int updateItemPosition;

    /**
     * This form leaves commentInfo null and updateItemPosition at 0.
     */
    public EventRefreshClockInWorkInfo(ClockInListInfo workInfo,
                                       List<ClockInCommentInfo> commentInfoList, int refreshFlag) {
        this.workInfo = workInfo;
        this.commentInfoList = commentInfoList;
        this.refreshFlag = refreshFlag;
    }

    /**
     * This form leaves commentInfoList null; updateItemPosition is stored as given, with no range
     * check.
     */
    public EventRefreshClockInWorkInfo(ClockInListInfo workInfo,
                                       ClockInCommentInfo commentInfo, int refreshFlag, int updateItemPosition) {
        this.workInfo = workInfo;
        this.commentInfo = commentInfo;
        this.refreshFlag = refreshFlag;
        this.updateItemPosition = updateItemPosition;
    }
}
