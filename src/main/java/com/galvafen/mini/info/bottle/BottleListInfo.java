package com.galvafen.mini.info.bottle;

import com.galvafen.mini.info.message.VerifyGroupInfo;

import java.io.Serializable;

public class BottleListInfo implements Serializable {
    private static final long serialVersionUID = 1L;
    public static final int SOLVE_TYPE_TIPS = 30;

    private Long id;
    private Long userId;
    private String nickName;
    private String photo;
    private String conditionUrl;
    private Integer starFlag;
    private Integer unreadCircle;
    private String title;
    private Integer pushType;
    private Integer talkType;
    private Long createTime;
    private Long startTime;
    private Long endTime;
    private VerifyGroupInfo groupInfo;
    private boolean reply;
    private boolean localData;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Long getUserId() {
        return userId;
    }

    public void setUserId(Long userId) {
        this.userId = userId;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getPhoto() {
        return photo;
    }

    public void setPhoto(String photo) {
        this.photo = photo;
    }

    public String getConditionUrl() {
        return conditionUrl;
    }

    public Integer getStarFlag() {
        return starFlag;
    }

    public void setStarFlag(Integer starFlag) {
        this.starFlag = starFlag;
    }

    public Integer getUnreadCircle() {
        return unreadCircle;
    }

    public void setUnreadCircle(Integer unreadCircle) {
        this.unreadCircle = unreadCircle;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public Integer getPushType() {
        return pushType;
    }

    public void setPushType(Integer pushType) {
        this.pushType = pushType;
    }

    public Integer getTalkType() {
        return talkType;
    }

    public void setTalkType(Integer talkType) {
        this.talkType = talkType;
    }

    public Long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(Long createTime) {
        this.createTime = createTime;
    }

    public Long getStartTime() {
        return startTime;
    }

    public Long getEndTime() {
        return endTime;
    }

    public void setEndTime(Long endTime) {
        this.endTime = endTime;
    }

    public VerifyGroupInfo getGroupInfo() {
        return groupInfo;
    }

    public boolean isReply() {
        return reply;
    }

    public void setReply(boolean reply) {
        this.reply = reply;
    }

    public boolean isLocalData() {
        return localData;
    }

    public void setLocalData(boolean localData) {
        this.localData = localData;
    }
}
