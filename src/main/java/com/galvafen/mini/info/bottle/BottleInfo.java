package com.galvafen.mini.info.bottle;

import com.galvafen.mini.info.message.VerifyGroupInfo;
import com.galvafen.mini.info.tribe.WorkObj;

import java.io.Serializable;
import java.util.List;

public class BottleInfo implements Serializable {
    private static final long serialVersionUID = 1L;

    private Long i;
    private Integer operate = 0;
    private Long id;
    private String clientId;
    private Long userId;
    private String nickName;
    private String photo;
    private String conditionUrl;
    private Integer starFlag;
    private Integer unreadCircle;
    private String title;
    private Integer pushType;
    private Integer talkType;
    private Integer shareStatus;
    private Integer source;
    private Integer likeCount;
    private Integer visitorCount;
    private Integer talkUserCount;
    private Long sessionId;
    private Long groupId;
    private Integer groupStatus;
    private Long nextGroupId;
    private Long cardId;
    private String cardTitle;
    private Integer cardDays;
    private Long createTime;
    private Long startTime;
    private Long endTime;
    private List<WorkObj> workObject;
    private List<BottleTagInfo> tags;
    private List<String> userPhotos;
    private VerifyGroupInfo verifyGroupInfo;
    private SystemBottleInfo systemBottleInfo;

    public Long getI() {
        return i;
    }

    public void setI(Long i) {
        this.i = i;
    }

    public Integer getOperate() {
        return operate;
    }

    public void setOperate(Integer operate) {
        this.operate = operate;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getClientId() {
        return clientId;
    }

    public void setClientId(String clientId) {
        this.clientId = clientId;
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

    public void setConditionUrl(String conditionUrl) {
        this.conditionUrl = conditionUrl;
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

    public Integer getShareStatus() {
        return shareStatus;
    }

    public void setShareStatus(Integer shareStatus) {
        this.shareStatus = shareStatus;
    }

    public Integer getSource() {
        return source;
    }

    public void setSource(Integer source) {
        this.source = source;
    }

    public Integer getLikeCount() {
        return likeCount;
    }

    public void setLikeCount(Integer likeCount) {
        this.likeCount = likeCount;
    }

    public Integer getVisitorCount() {
        return visitorCount;
    }

    public void setVisitorCount(Integer visitorCount) {
        this.visitorCount = visitorCount;
    }

    public Integer getTalkUserCount() {
        return talkUserCount;
    }

    public void setTalkUserCount(Integer talkUserCount) {
        this.talkUserCount = talkUserCount;
    }

    public Long getSessionId() {
        return sessionId;
    }

    public void setSessionId(Long sessionId) {
        this.sessionId = sessionId;
    }

    public Long getGroupId() {
        return groupId;
    }

    public void setGroupId(Long groupId) {
        this.groupId = groupId;
    }

    public Integer getGroupStatus() {
        return groupStatus;
    }

    public void setGroupStatus(Integer groupStatus) {
        this.groupStatus = groupStatus;
    }

    public Long getNextGroupId() {
        return nextGroupId;
    }

    public void setNextGroupId(Long nextGroupId) {
        this.nextGroupId = nextGroupId;
    }

    public Long getCardId() {
        return cardId;
    }

    public void setCardId(Long cardId) {
        this.cardId = cardId;
    }

    public String getCardTitle() {
        return cardTitle;
    }

    public void setCardTitle(String cardTitle) {
        this.cardTitle = cardTitle;
    }

    public Integer getCardDays() {
        return cardDays;
    }

    public void setCardDays(Integer cardDays) {
        this.cardDays = cardDays;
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

    public void setStartTime(Long startTime) {
        this.startTime = startTime;
    }

    public Long getEndTime() {
        return endTime;
    }

    public void setEndTime(Long endTime) {
        this.endTime = endTime;
    }

    public List<WorkObj> getWorkObject() {
        return workObject;
    }

    public void setWorkObject(List<WorkObj> workObject) {
        this.workObject = workObject;
    }

    public List<BottleTagInfo> getTags() {
        return tags;
    }

    public void setTags(List<BottleTagInfo> tags) {
        this.tags = tags;
    }

    public List<String> getUserPhotos() {
        return userPhotos;
    }

    public void setUserPhotos(List<String> userPhotos) {
        this.userPhotos = userPhotos;
    }

    public VerifyGroupInfo getVerifyGroupInfo() {
        return verifyGroupInfo;
    }

    public void setVerifyGroupInfo(VerifyGroupInfo verifyGroupInfo) {
        this.verifyGroupInfo = verifyGroupInfo;
    }

    public SystemBottleInfo getSystemBottleInfo() {
        return systemBottleInfo;
    }

    public void setSystemBottleInfo(SystemBottleInfo systemBottleInfo) {
        this.systemBottleInfo = systemBottleInfo;
    }
}
