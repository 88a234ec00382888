package com.galvafen.mini.info.message;

import com.galvafen.mini.info.tribe.WorkObj;

import java.io.Serializable;
import java.util.List;

public class ClockInListInfo implements Serializable {
    private static final long serialVersionUID = 1L;

    private Long i;
    private Integer operate = 0;
    private Long id;
    private String clientId;
    private Long groupId;
    private Long userId;
    private String nickName;
    private String photo;
    private String conditionUrl;
    private Integer userRole;
    private Long cardId;
    private String cardTitle;
    private String title;
    private Integer days;
    private Integer status;
    private Integer likeStatus;
    private Integer likeCount;
    private Integer otherCommentCount;
    private Long createTime;
    private List<WorkObj> workObject;
    private List<ClockInCommentInfo> comments;
    private List<ClockInLikeListInfo> likeList;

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

    public Long getGroupId() {
        return groupId;
    }

    public void setGroupId(Long groupId) {
        this.groupId = groupId;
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

    public Integer getUserRole() {
        return userRole;
    }

    public void setUserRole(Integer userRole) {
        this.userRole = userRole;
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

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public Integer getDays() {
        return days;
    }

    public void setDays(Integer days) {
        this.days = days;
    }

    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public Integer getLikeStatus() {
        return likeStatus;
    }

    public void setLikeStatus(Integer likeStatus) {
        this.likeStatus = likeStatus;
    }

    public Integer getLikeCount() {
        return likeCount;
    }

    public void setLikeCount(Integer likeCount) {
        this.likeCount = likeCount;
    }

    public Integer getOtherCommentCount() {
        return otherCommentCount;
    }

    public void setOtherCommentCount(Integer otherCommentCount) {
        this.otherCommentCount = otherCommentCount;
    }

    public Long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(Long createTime) {
        this.createTime = createTime;
    }

    public List<WorkObj> getWorkObject() {
        return workObject;
    }

    public void setWorkObject(List<WorkObj> workObject) {
        this.workObject = workObject;
    }

    public List<ClockInCommentInfo> getComments() {
        return comments;
    }

    public void setComments(List<ClockInCommentInfo> comments) {
        this.comments = comments;
    }

    public List<ClockInLikeListInfo> getLikeList() {
        return likeList;
    }

    public void setLikeList(List<ClockInLikeListInfo> likeList) {
        this.likeList = likeList;
    }
}
