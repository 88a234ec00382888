package com.galvafen.mini.info.bottle;

import com.galvafen.mini.info.tribe.WorkObj;

import java.io.Serializable;
import java.util.List;
import java.util.Objects;

public class SystemBottleInfo implements Serializable {
    private static final long serialVersionUID = 1L;

    private Long id;
    private Long userId;
    private String userName;
    private String photo;
    private String title;
    private String content;
    private Long createTime;
    private Integer commentCount;
    private Integer commentStatus;
    private Integer commentShowStatus;
    private Integer groupMemberCount;
    private Integer deleteStatus;
    private List<WorkObj> workObject;

    public Long getId() {
        return id;
    }

    public Long getUserId() {
        return userId;
    }

    public String getUserName() {
        return userName;
    }

    public String getPhoto() {
        return photo;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public Long getCreateTime() {
        return createTime;
    }

    public Integer getCommentCount() {
        return commentCount;
    }

    public void setCommentCount(Integer commentCount) {
        this.commentCount = commentCount;
    }

    public Integer getCommentStatus() {
        return commentStatus;
    }

    public Integer getCommentShowStatus() {
        return commentShowStatus;
    }

    public Integer getGroupMemberCount() {
        return groupMemberCount;
    }

    public void setGroupMemberCount(Integer groupMemberCount) {
        this.groupMemberCount = groupMemberCount;
    }

    public Integer getDeleteStatus() {
        return deleteStatus;
    }

    public List<WorkObj> getWorkObject() {
        return workObject;
    }

    /** deleteStatus 0 is a deleted work. */
    public boolean isDelete() {
        return Objects.equals(deleteStatus, 0);
    }

    /** commentShowStatus 0 hides the comments. */
    public boolean isShowComment() {
        return !Objects.equals(commentShowStatus, 0);
    }
}
