/*
 * Serializable holder of push message fields. Only type and workId can be given through a
 * constructor and only groupId has a setter, so in a new object every other field is null.
 */
package com.galvafen.mini.info.common;

import java.io.Serializable;

public class PushInfo implements Serializable {

    /**
     * Java serialization rejects stored data whose UID differs, so keep this value when fields
     * change compatibly.
     */
    private static final long serialVersionUID = -8515520986372573853L;
    private Long id;//消息id
    private String type;  //消息类型
    private Long workId; //作品id
    private Long commentId; // 如果是评论/回复点赞，跳转到了评论/回复
    private Long userId; //点赞用户id
    private String nickName;//点赞用户昵称
    private String comment;//点赞的评论内容
    private String path;//进入的页面
    private String parentNickName;//被点赞用户的昵称
    private Long topCommentId;//可以找到是点赞了那一条评论
    private String iconUrl;//显示的图标
    /**
     * A String, while id is a Long; the two are separate fields and nothing here links them.
     */
    private String messageId;

    private String photo; //用户头像url
    private Long createTime;
    private Long groupId;

    public PushInfo(String type, Long workId) {
        this.type = type;
        this.workId = workId;
    }

    /**
     * Leaves every field null.
     */
    public PushInfo() {
    }

    public String getType() {
        return type;
    }

    public Long getWorkId() {
        return workId;
    }

    public Long getCommentId() {
        return commentId;
    }

    public Long getUserId() {
        return userId;
    }

    public String getNickName() {
        return nickName;
    }

    public String getPath() {
        return path;
    }

    public String getComment() {
        return comment;
    }

    public String getParentNickName() {
        return parentNickName;
    }

    public Long getTopCommentId() {
        return topCommentId;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public String getMessageId() {
        return messageId;
    }

    public Long getId() {
        return id;
    }

    public String getPhoto() {
        return photo;
    }

    public Long getCreateTime() {
        return createTime;
    }

    public Long getGroupId() {
        return groupId;
    }

    /**
     * The only setter, so groupId is the one field this class lets callers change after
     * construction.
     */
    public void setGroupId(Long groupId) {
        this.groupId = groupId;
    }
}
