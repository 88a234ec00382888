package com.galvafen.mini.info.systemwork;

import com.galvafen.mini.info.tribe.WorkObj;

import java.io.Serializable;
import java.util.List;
import java.util.Objects;

public class MineSystemWorkInfo implements Serializable {
    private static final long serialVersionUID = 1L;

    private Long sysWorkId;
    private String title;
    private String content;
    private Integer shareStatus;
    private Integer commentCount;
    private Integer commentShowStatus;
    private Integer groupMemberCount;
    private Long createTime;
    private List<WorkObj> workObject;

    public Long getSysWorkId() {
        return sysWorkId;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public Integer getShareStatus() {
        return shareStatus;
    }

    public Integer getCommentCount() {
        return commentCount;
    }

    public void setCommentCount(Integer commentCount) {
        this.commentCount = commentCount;
    }

    public Integer getCommentShowStatus() {
        return commentShowStatus;
    }

    public Integer getGroupMemberCount() {
        return groupMemberCount;
    }

    public Long getCreateTime() {
        return createTime;
    }

    public List<WorkObj> getWorkObject() {
        return workObject;
    }

    /** commentShowStatus 0 hides the comments. */
    public boolean isShowComment() {
        return !Objects.equals(commentShowStatus, 0);
    }
}
