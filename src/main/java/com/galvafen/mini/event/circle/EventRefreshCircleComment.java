/*
 * Carries a comment refresh for one circle work item and is built in one of two ways. The first
 * constructor holds a single CommentInfo and the list position to update. The second holds a whole
 * CommentInfo list, leaving the position at 0 and the single comment null. Both store the work
 * info, a work id and an int refreshFlag, so a reader must check which of commentInfo or
 * commentInfoList is set. updateItemPosition alone can be changed afterwards through its setter.
 */
package com.galvafen.mini.event.circle;

import com.galvafen.mini.info.circle.CircleWorkInfo;
import com.galvafen.mini.info.tribe.CommentInfo;

import java.util.List;

public class EventRefreshCircleComment {

    private int updateItemPosition;
    private CommentInfo commentInfo;
    private List<CommentInfo> commentInfoList;
    private CircleWorkInfo circleWorkInfo;
    private Long workId;
    /**
     * This is public as well as returned by getRefreshFlag, so it can also be read or reassigned
     * directly.
     */
    public int refreshFlag;


    public EventRefreshCircleComment(CommentInfo commentInfo, CircleWorkInfo circleWorkInfo, int updatePosition,Long workId,int refreshFlag) {
        this.commentInfo = commentInfo;
        this.circleWorkInfo =circleWorkInfo;
        this.updateItemPosition = updatePosition;
        this.workId = workId;
        this.refreshFlag = refreshFlag;
    }

    /**
     * Here updateItemPosition stays at its default of 0 and commentInfo stays null unless the
     * setter is called.
     */
    public EventRefreshCircleComment(List<CommentInfo> commentInfoList, CircleWorkInfo circleWorkInfo,Long workId, int refreshFlag) {
        this.commentInfoList = commentInfoList;
        this.circleWorkInfo =circleWorkInfo;
        this.workId = workId;
        this.refreshFlag = refreshFlag;
    }

    public CircleWorkInfo getCircleWorkInfo() {
        return circleWorkInfo;
    }

    public void setUpdateItemPosition(int updateItemPosition) {
        this.updateItemPosition = updateItemPosition;
    }

    public CommentInfo getCommentInfo() {
        return commentInfo;
    }

    public int getUpdateItemPosition() {
        return updateItemPosition;
    }

    public List<CommentInfo> getCommentInfoList() {
        return commentInfoList;
    }

    public Long getWorkId() {
        return workId;
    }

    public int getRefreshFlag() {
        return refreshFlag;
    }
}
