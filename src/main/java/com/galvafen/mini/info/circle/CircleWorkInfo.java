package com.galvafen.mini.info.circle;

import com.galvafen.mini.info.tribe.CommentInfo;
import com.galvafen.mini.info.tribe.WorkObj;

import java.io.Serializable;
import java.util.List;

public class CircleWorkInfo implements Serializable {
    private static final long serialVersionUID = 1L;
    public static final int CIRCLE_LIST = 1;
    public static final int CIRCLE_STORY = 2;
    public static final int CIRCLE_USER = 3;
    public static final int CIRCLE_TOPIC_STORY = 4;
    public static final int CIRCLE_TOPIC_NEW_STORY = 5;

    private Long i;
    private Integer operate = 0;
    private Long id;
    private String nickName;
    private String photo;
    private Long userId;
    private Integer likedCount;
    private Integer commentedCount;
    private Integer type;
    private String title;
    private Long fileSize;
    private Double longitude;
    private Double latitude;
    private String province;
    private String city;
    private String address;
    public Integer excellentStatus = 0;
    private Integer recommend;
    private Integer canRecommend;
    private Integer hidden;
    private Integer userGroup;
    private Long endTime;
    private Long createTime;
    private Integer whetherLiked;
    private Integer cardCanUse = 1;
    private Long cardId;
    private String cardTitle;
    private Integer cardType;
    private Integer days;
    private Integer workSource;
    private String clientId;
    private int errorCode;
    private String errorReason;
    private String conditionUrl;
    private Long lastReadId;
    private Long friendStatus;
    private Integer friendSwitch;
    private Integer starFlag;
    private String starDesc;
    private Integer followed;
    private Integer following;
    private Integer circleType;
    private Integer top;
    private String topDesc;
    private Integer notRecommend;
    private Long playDuration;
    private Integer voicePlayStatus = 3;
    private boolean followedAction;
    private boolean showLine;
    private boolean showAd;
    private List<WorkObj> workObject;
    private List<CommentInfo> comments;
    private List<LikedInfo> likedList;
    private List<CircleTopicInfo> topics;

    public CircleWorkInfo() {
    }

    public CircleWorkInfo(Long i, Integer operate, Long id, String nickName, String photo, Long userId, Integer likedCount, Integer commentedCount, Integer type, String title, Long fileSize, Double longitude, Double latitude, String province, String city, String address, Integer excellentStatus, Integer recommend, Integer canRecommend, Integer hidden, Integer userGroup, Long endTime, Long createTime, Integer whetherLiked, Integer cardCanUse, Long cardId, String cardTitle, Integer cardType, Integer days, Integer workSource, String clientId, int errorCode, String errorReason, String conditionUrl, Long lastReadId, Long friendStatus, Integer friendSwitch, Integer starFlag, String starDesc, Integer followed, Integer following, Integer circleType, Integer top, String topDesc) {
        this.i = i;
        this.operate = operate;
        this.id = id;
        this.nickName = nickName;
        this.photo = photo;
        this.userId = userId;
        this.likedCount = likedCount;
        this.commentedCount = commentedCount;
        this.type = type;
        this.title = title;
        this.fileSize = fileSize;
        this.longitude = longitude;
        this.latitude = latitude;
        this.province = province;
        this.city = city;
        this.address = address;
        this.excellentStatus = excellentStatus;
        this.recommend = recommend;
        this.canRecommend = canRecommend;
        this.hidden = hidden;
        this.userGroup = userGroup;
        this.endTime = endTime;
        this.createTime = createTime;
        this.whetherLiked = whetherLiked;
        this.cardCanUse = cardCanUse;
        this.cardId = cardId;
        this.cardTitle = cardTitle;
        this.cardType = cardType;
        this.days = days;
        this.workSource = workSource;
        this.clientId = clientId;
        this.errorCode = errorCode;
        this.errorReason = errorReason;
        this.conditionUrl = conditionUrl;
        this.lastReadId = lastReadId;
        this.friendStatus = friendStatus;
        this.friendSwitch = friendSwitch;
        this.starFlag = starFlag;
        this.starDesc = starDesc;
        this.followed = followed;
        this.following = following;
        this.circleType = circleType;
        this.top = top;
        this.topDesc = topDesc;
    }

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

    public Long getUserId() {
        return userId;
    }

    public void setUserId(Long userId) {
        this.userId = userId;
    }

    public Integer getLikedCount() {
        return likedCount;
    }

    public void setLikedCount(Integer likedCount) {
        this.likedCount = likedCount;
    }

    public Integer getCommentedCount() {
        return commentedCount;
    }

    public void setCommentedCount(Integer commentedCount) {
        this.commentedCount = commentedCount;
    }

    public Integer getType() {
        return type;
    }

    public void setType(Integer type) {
        this.type = type;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public Long getFileSize() {
        return fileSize;
    }

    public void setFileSize(Long fileSize) {
        this.fileSize = fileSize;
    }

    public Double getLongitude() {
        return longitude;
    }

    public void setLongitude(Double longitude) {
        this.longitude = longitude;
    }

    public Double getLatitude() {
        return latitude;
    }

    public void setLatitude(Double latitude) {
        this.latitude = latitude;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public Integer getExcellentStatus() {
        return excellentStatus;
    }

    public void setExcellentStatus(Integer excellentStatus) {
        this.excellentStatus = excellentStatus;
    }

    public Integer getRecommend() {
        return recommend;
    }

    public void setRecommend(Integer recommend) {
        this.recommend = recommend;
    }

    public Integer getCanRecommend() {
        return canRecommend;
    }

    public void setCanRecommend(Integer canRecommend) {
        this.canRecommend = canRecommend;
    }

    public Integer getHidden() {
        return hidden;
    }

    public void setHidden(Integer hidden) {
        this.hidden = hidden;
    }

    public Integer getUserGroup() {
        return userGroup;
    }

    public void setUserGroup(Integer userGroup) {
        this.userGroup = userGroup;
    }

    public Long getEndTime() {
        return endTime;
    }

    public void setEndTime(Long endTime) {
        this.endTime = endTime;
    }

    public Long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(Long createTime) {
        this.createTime = createTime;
    }

    public Integer getWhetherLiked() {
        return whetherLiked;
    }

    public void setWhetherLiked(Integer whetherLiked) {
        this.whetherLiked = whetherLiked;
    }

    public Integer getCardCanUse() {
        return cardCanUse;
    }

    public void setCardCanUse(Integer cardCanUse) {
        this.cardCanUse = cardCanUse;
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

    public Integer getCardType() {
        return cardType;
    }

    public void setCardType(Integer cardType) {
        this.cardType = cardType;
    }

    public Integer getDays() {
        return days;
    }

    public void setDays(Integer days) {
        this.days = days;
    }

    public Integer getWorkSource() {
        return workSource;
    }

    public void setWorkSource(Integer workSource) {
        this.workSource = workSource;
    }

    public String getClientId() {
        return clientId;
    }

    public void setClientId(String clientId) {
        this.clientId = clientId;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    public String getErrorReason() {
        return errorReason;
    }

    public void setErrorReason(String errorReason) {
        this.errorReason = errorReason;
    }

    public String getConditionUrl() {
        return conditionUrl;
    }

    public void setConditionUrl(String conditionUrl) {
        this.conditionUrl = conditionUrl;
    }

    public Long getLastReadId() {
        return lastReadId;
    }

    public void setLastReadId(Long lastReadId) {
        this.lastReadId = lastReadId;
    }

    public Long getFriendStatus() {
        return friendStatus;
    }

    public void setFriendStatus(Long friendStatus) {
        this.friendStatus = friendStatus;
    }

    public Integer getFriendSwitch() {
        return friendSwitch;
    }

    public void setFriendSwitch(Integer friendSwitch) {
        this.friendSwitch = friendSwitch;
    }

    public Integer getStarFlag() {
        return starFlag;
    }

    public void setStarFlag(Integer starFlag) {
        this.starFlag = starFlag;
    }

    public String getStarDesc() {
        return starDesc;
    }

    public void setStarDesc(String starDesc) {
        this.starDesc = starDesc;
    }

    public Integer getFollowed() {
        return followed;
    }

    public void setFollowed(Integer followed) {
        this.followed = followed;
    }

    public Integer getFollowing() {
        return following;
    }

    public void setFollowing(Integer following) {
        this.following = following;
    }

    public Integer getCircleType() {
        return circleType;
    }

    public void setCircleType(Integer circleType) {
        this.circleType = circleType;
    }

    public Integer getTop() {
        return top;
    }

    public void setTop(Integer top) {
        this.top = top;
    }

    public String getTopDesc() {
        return topDesc;
    }

    public void setTopDesc(String topDesc) {
        this.topDesc = topDesc;
    }

    public Integer getNotRecommend() {
        return notRecommend;
    }

    public void setNotRecommend(Integer notRecommend) {
        this.notRecommend = notRecommend;
    }

    public Long getPlayDuration() {
        return playDuration;
    }

    public void setPlayDuration(Long playDuration) {
        this.playDuration = playDuration;
    }

    public Integer getVoicePlayStatus() {
        return voicePlayStatus;
    }

    public void setVoicePlayStatus(Integer voicePlayStatus) {
        this.voicePlayStatus = voicePlayStatus;
    }

    public boolean isFollowedAction() {
        return followedAction;
    }

    public void setFollowedAction(boolean followedAction) {
        this.followedAction = followedAction;
    }

    public boolean isShowLine() {
        return showLine;
    }

    public void setShowLine(boolean showLine) {
        this.showLine = showLine;
    }

    public boolean isShowAd() {
        return showAd;
    }

    public void setShowAd(boolean showAd) {
        this.showAd = showAd;
    }

    public List<WorkObj> getWorkObject() {
        return workObject;
    }

    public void setWorkObject(List<WorkObj> workObject) {
        this.workObject = workObject;
    }

    public List<CommentInfo> getComments() {
        return comments;
    }

    public void setComments(List<CommentInfo> comments) {
        this.comments = comments;
    }

    public List<LikedInfo> getLikedList() {
        return likedList;
    }

    public void setLikedList(List<LikedInfo> likedList) {
        this.likedList = likedList;
    }

    public List<CircleTopicInfo> getTopics() {
        return topics;
    }

    public void setTopics(List<CircleTopicInfo> topics) {
        this.topics = topics;
    }
}
