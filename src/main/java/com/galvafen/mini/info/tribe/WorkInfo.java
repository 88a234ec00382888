/*
 * Serializable carrier for one work item and its surroundings: author details, counters, location,
 * card and timing values, error fields, and lists of likes, work objects and comments. An instance
 * is filled either by the long constructor, which assigns each argument to the field of the same
 * name and puts index into i, or by the no-argument constructor followed by setters. No method
 * computes, checks or links values. Field initializers give operate, cardCanUse, excellentStatus
 * and voicePlayStatus their defaults, and the long constructor keeps only the one for
 * voicePlayStatus.
 */
package com.galvafen.mini.info.tribe;

import com.galvafen.mini.info.circle.LikedInfo;
import com.galvafen.mini.info.common.IBean;

import java.io.Serializable;
import java.util.List;

public class WorkInfo implements Serializable, IBean {
    /**
     * Changing this value makes data serialized with the old value fail to deserialize with
     * InvalidClassException.
     */
    private static final long serialVersionUID = -7101604059341541584L;

    /**
     * This is a boxed Integer, and == on Integer compares references. Since deal may be null, test
     * it with DEAL_NORMAL.equals(deal), which gives false rather than throwing when deal is null.
     */
    public static final Integer DEAL_NORMAL = -1;

    /**
     * Compare cardType with CARD_TYPE_PLUS.equals(cardType) for the same reasons as DEAL_NORMAL:
     * the value is boxed and may be null.
     */
    public static final Integer CARD_TYPE_PLUS = 1;

    /**
     * The no-argument constructor keeps this 0. The long constructor overwrites it with its
     * argument, so passing null there leaves operate null.
     */
    private Integer operate = 0;

    private Long i;
    private Long id;
    private String title;
    private Integer deal;
    /**
     * These four counters, like commentCount further down, are separate boxed fields. Nothing in
     * the class keeps them in step with each other or with the sizes of likedList or comments.
     */
    private Integer likedCount;
    private Integer dislikeCount;
    private Integer commentedCount;
    private Integer dislikedCount;
    private Integer viewCount;
    private String photo;
    private String userCity;
    private Integer userGender;
    private Long userId;
    private String nickName;
    private Integer verifyStatus;
    private Long createTime;
    private Integer isStick;
    private Long sortId;
    private String address;
    private String city;
    private String province;
    private Integer type;
    private String source;
    /**
     * Coordinates are stored as given, with no range check, so null or out-of-range values pass
     * through unchanged.
     */
    private Double latitude;
    private Double longitude;
    private Integer focused;
    private Integer cardType;
    private String cardTitle;
    private Long cardId;
    private Integer days;
    /**
     * endTime, startTime and createTime are plain Long values set independently. The class does
     * not check that startTime comes before endTime.
     */
    private Long endTime;
    private Long startTime;
    // 参与人次
    private Integer talkUserCount;
    // 访问量
    private Integer visitorVolume;
    /**
     * This is the only primitive instance field, so it reads 0 when never set rather than null.
     * The long constructor takes it as int, so passing a null Integer there throws
     * NullPointerException on unboxing.
     */
    private int errorCode;
    private String errorReason;
    /**
     * The long constructor overwrites this default with its argument, so passing null there leaves
     * cardCanUse null instead of 1.
     */
    private Integer cardCanUse = 1; // 卡是否可用--默认可用
    private Integer commentCount;
    private Integer workSource;
    private Integer worksCount;
    private String clientId;
    /**
     * fileSize has no default, so it is null until either the long constructor or setFileSize
     * supplies a value.
     */
    private Long fileSize;
    /**
     * The field is public, so code can change it directly without going through
     * setExcellentStatus. Its default of 0 holds only for the no-argument constructor.
     */
    public Integer excellentStatus = 0;

    /**
     * The list getters and setters pass the stored reference through without copying. Changes a
     * caller makes to a returned list therefore show in this instance, and both constructors leave
     * all three lists null.
     */
    public List<LikedInfo> getLikedList() {
        return likedList;
    }

    public void setLikedList(List<LikedInfo> likedList) {
        this.likedList = likedList;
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

    /**
     * These list fields are not transient. Serializing a WorkInfo therefore succeeds only if each
     * stored list and all of its elements are serializable.
     */
    private List<LikedInfo> likedList;
    private List<WorkObj> workObject;

    private List<CommentInfo> comments;

    /**
     * source is a String that may be built at runtime, so compare it with these constants using
     * equals, not ==.
     */
    public static final String SOURCE_USER = "a"; // 用户作品
    public static final String SOURCE_PLUS_ONE = "b"; // 加1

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

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public Integer getDeal() {
        return deal;
    }

    public void setDeal(Integer deal) {
        this.deal = deal;
    }

    public Integer getLikedCount() {
        return likedCount;
    }

    public void setLikedCount(Integer likedCount) {
        this.likedCount = likedCount;
    }

    public Integer getDislikeCount() {
        return dislikeCount;
    }

    public void setDislikeCount(Integer dislikeCount) {
        this.dislikeCount = dislikeCount;
    }

    public Integer getCommentedCount() {
        return commentedCount;
    }

    public void setCommentedCount(Integer commentedCount) {
        this.commentedCount = commentedCount;
    }

    public Integer getDislikedCount() {
        return dislikedCount;
    }

    public void setDislikedCount(Integer dislikedCount) {
        this.dislikedCount = dislikedCount;
    }

    public Integer getViewCount() {
        return viewCount;
    }

    public void setViewCount(Integer viewCount) {
        this.viewCount = viewCount;
    }

    public String getPhoto() {
        return photo;
    }

    public void setPhoto(String photo) {
        this.photo = photo;
    }

    public String getUserCity() {
        return userCity;
    }

    public void setUserCity(String userCity) {
        this.userCity = userCity;
    }

    public Integer getUserGender() {
        return userGender;
    }

    public void setUserGender(Integer userGender) {
        this.userGender = userGender;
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

    public Integer getVerifyStatus() {
        return verifyStatus;
    }

    public void setVerifyStatus(Integer verifyStatus) {
        this.verifyStatus = verifyStatus;
    }

    public Long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(Long createTime) {
        this.createTime = createTime;
    }

    public Integer getIsStick() {
        return isStick;
    }

    public void setIsStick(Integer isStick) {
        this.isStick = isStick;
    }

    public Long getSortId() {
        return sortId;
    }

    public void setSortId(Long sortId) {
        this.sortId = sortId;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public Integer getType() {
        return type;
    }

    public void setType(Integer type) {
        this.type = type;
    }

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public Double getLatitude() {
        return latitude;
    }

    public void setLatitude(Double latitude) {
        this.latitude = latitude;
    }

    public Double getLongitude() {
        return longitude;
    }

    public void setLongitude(Double longitude) {
        this.longitude = longitude;
    }

    public Integer getFocused() {
        return focused;
    }

    public void setFocused(Integer focused) {
        this.focused = focused;
    }

    public Integer getCardType() {
        return cardType;
    }

    public void setCardType(Integer cardType) {
        this.cardType = cardType;
    }

    public String getCardTitle() {
        return cardTitle;
    }

    public void setCardTitle(String cardTitle) {
        this.cardTitle = cardTitle;
    }

    public Long getCardId() {
        return cardId;
    }

    public void setCardId(Long cardId) {
        this.cardId = cardId;
    }

    public Integer getDays() {
        return days;
    }

    public void setDays(Integer days) {
        this.days = days;
    }

    public Long getEndTime() {
        return endTime;
    }

    public void setEndTime(Long endTime) {
        this.endTime = endTime;
    }

    public Long getStartTime() {
        return startTime;
    }

    public void setStartTime(Long startTime) {
        this.startTime = startTime;
    }

    public Integer getTalkUserCount() {
        return talkUserCount;
    }

    public void setTalkUserCount(Integer talkUserCount) {
        this.talkUserCount = talkUserCount;
    }

    public Integer getVisitorVolume() {
        return visitorVolume;
    }

    public void setVisitorVolume(Integer visitorVolume) {
        this.visitorVolume = visitorVolume;
    }

    /**
     * Each argument is assigned in parameter order, with index stored in i. likedList, workObject,
     * comments, voicePlayStatus and playDuration are not parameters, so they keep null, or 3 for
     * voicePlayStatus. Passing null for operate, cardCanUse or excellentStatus discards their
     * defaults.
     */
    public WorkInfo(Long index, Integer operate, Long id, String title, Integer deal, Integer likedCount,
                    Integer dislikeCount, Integer commentedCount, Integer dislikedCount, Integer viewCount, String photo,
                    String userCity, Integer userGender, Long userId, String nickName, Integer verifyStatus,
                    Long createTime, Integer isStick, Long sortId, String address, String city, String province,
                    Integer type, String source, Double latitude, Double longitude, Integer focused, Integer cardType,
                    String cardTitle, Long cardId, Integer days, Long endTime, Long startTime, Integer talkUserCount,
                    Integer visitorVolume, int errorCode, String errorReason, Integer cardCanUse, Integer commentCount,
                    Integer workSource, Integer worksCount, String clientId, Integer excellentStatus, Long fileSize) {
        super();
        this.i = index;
        this.operate = operate;
        this.id = id;
        this.title = title;
        this.deal = deal;
        this.likedCount = likedCount;
        this.dislikeCount = dislikeCount;
        this.commentedCount = commentedCount;
        this.dislikedCount = dislikedCount;
        this.viewCount = viewCount;
        this.photo = photo;
        this.userCity = userCity;
        this.userGender = userGender;
        this.userId = userId;
        this.nickName = nickName;
        this.verifyStatus = verifyStatus;
        this.createTime = createTime;
        this.isStick = isStick;
        this.sortId = sortId;
        this.address = address;
        this.city = city;
        this.province = province;
        this.type = type;
        this.source = source;
        this.latitude = latitude;
        this.longitude = longitude;
        this.focused = focused;
        this.cardType = cardType;
        this.cardTitle = cardTitle;
        this.cardId = cardId;
        this.days = days;
        this.endTime = endTime;
        this.startTime = startTime;
        this.talkUserCount = talkUserCount;
        this.visitorVolume = visitorVolume;
        this.errorCode = errorCode;
        this.errorReason = errorReason;
        this.cardCanUse = cardCanUse;
        this.commentCount = commentCount;
        this.workSource = workSource;
        this.worksCount = worksCount;
        this.clientId = clientId;
        this.excellentStatus = excellentStatus;
        this.fileSize = fileSize;
    }

    /**
     * The initializers stay in force here: operate 0, cardCanUse 1, excellentStatus 0 and
     * voicePlayStatus 3. errorCode is 0, and every other instance field is null until a setter
     * runs.
     */
    public WorkInfo() {
    }

    /**
     * Since the field is a primitive int, a caller cannot tell "never set" apart from an explicit
     * 0 here.
     */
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

    public Integer getCardCanUse() {
        return cardCanUse;
    }

    public void setCardCanUse(Integer cardCanUse) {
        this.cardCanUse = cardCanUse;
    }

    public Integer getCommentCount() {
        return commentCount;
    }

    public void setCommentCount(Integer commentCount) {
        this.commentCount = commentCount;
    }

    public Integer getWorkSource() {
        return workSource;
    }

    public void setWorkSource(Integer workSource) {
        this.workSource = workSource;
    }

    public Integer getWorksCount() {
        return worksCount;
    }

    public void setWorksCount(Integer worksCount) {
        this.worksCount = worksCount;
    }

    public String getClientId() {
        return clientId;
    }

    public void setClientId(String clientId) {
        this.clientId = clientId;
    }

    public Integer getExcellentStatus() {
        return excellentStatus;
    }

    public void setExcellentStatus(Integer excellentStatus) {
        this.excellentStatus = excellentStatus;
    }

    /**
     * This static method returns the same String as SOURCE_USER, so it can be called without an
     * instance.
     */
    public static String getSourceUser() {
        return SOURCE_USER;
    }

    public Long getFileSize() {
        return fileSize;
    }

    public void setFileSize(Long fileSize) {
        this.fileSize = fileSize;
    }

    /**
     * Both constructors leave this at 3, because the long constructor has no parameter for it.
     * Only setVoicePlayStatus changes it.
     */
    private Integer voicePlayStatus = 3;

    /**
     * Neither constructor sets playDuration, so it stays null until setPlayDuration is called.
     */
    private Long playDuration;

    public Integer getVoicePlayStatus() {
        return voicePlayStatus;
    }

    public void setVoicePlayStatus(Integer voicePlayStatus) {
        this.voicePlayStatus = voicePlayStatus;
    }

    public Long getPlayDuration() {
        return playDuration;
    }

    public void setPlayDuration(Long playDuration) {
        this.playDuration = playDuration;
    }
}
