/*
 * Read-only record of a message about a work, with sender display fields, status, read state and
 * an unread counter. It exposes getters only and has no constructor that takes values.
 */
package com.galvafen.mini.info.message;

import java.io.Serializable;

public class SystemWorkMessageInfo implements Serializable {

    private static final long serialVersionUID = 2057360416613739582L;

    private Long id;

    private String messageType;

    private Long workId;

    private String comment;

    private String sourceComment;

    private Long commentId;

    private String nickName;

    private String photo;

    private Long time;

    private Integer status;

    private Integer readStatus;

    private Integer unReadCount;

    private String conditionUrl;

    public Long getId() {
        return id;
    }

    public String getMessageType() {
        return messageType;
    }

    public String getNickName() {
        return nickName;
    }

    public String getPhoto() {
        return photo;
    }

    public Long getWorkId() {
        return workId;
    }

    public String getComment() {
        return comment;
    }

    public String getSourceComment() {
        return sourceComment;
    }

    public Long getTime() {
        return time;
    }

    public Integer getStatus() {
        return status;
    }

    public Long getCommentId() {
        return commentId;
    }

    public Integer getReadStatus() {
        return readStatus;
    }

    public Integer getUnReadCount() {
        return unReadCount;
    }

    public String getConditionUrl() {
        return conditionUrl;
    }

    /**
     * Returns a primitive long, so it never yields null: a null time falls back to the current
     * clock, meaning repeated calls on the same object can differ, e.g. two calls about a second
     * apart return values about 1000 apart.
     */
    public long getMessageTime() {
        return time != null ? time : System.currentTimeMillis();
    }
}
