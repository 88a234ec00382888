package com.galvafen.mini.info.friend;

import com.galvafen.mini.info.tribe.WorkObj;

import java.io.Serializable;
import java.util.List;

public class FriendUserInfo implements Serializable {
    private static final long serialVersionUID = 1L;

    private Long i;
    private Integer operate = 0;
    private Long userId;
    private String nickName;
    private String remark;
    private String photo;
    private String conditionUrl;
    private Integer gender;
    private String birth;
    private Integer age;
    private String province;
    private String city;
    private String description;
    private Integer friend;
    private Integer black;
    private Integer followed;
    private Integer following;
    private Integer fans;
    private Integer focus;
    private Integer storyCount;
    private Integer visitorAmount;
    private Integer starFlag;
    private String starDesc;
    private Integer userLock;
    private Integer worksLock;
    private Integer commentLock;
    private Integer worksLimitTime;
    private Long sessionId;
    private Integer zindex;
    private List<WorkObj> workObject;
    private List<UserBgWorkObj> bgs;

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

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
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

    public Integer getGender() {
        return gender;
    }

    public void setGender(Integer gender) {
        this.gender = gender;
    }

    public String getBirth() {
        return birth;
    }

    public void setBirth(String birth) {
        this.birth = birth;
    }

    public Integer getAge() {
        return age;
    }

    public void setAge(Integer age) {
        this.age = age;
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

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public Integer getFriend() {
        return friend;
    }

    public void setFriend(Integer friend) {
        this.friend = friend;
    }

    public Integer getBlack() {
        return black;
    }

    public void setBlack(Integer black) {
        this.black = black;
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

    public Integer getFans() {
        return fans;
    }

    public void setFans(Integer fans) {
        this.fans = fans;
    }

    public Integer getFocus() {
        return focus;
    }

    public void setFocus(Integer focus) {
        this.focus = focus;
    }

    public Integer getStoryCount() {
        return storyCount;
    }

    public void setStoryCount(Integer storyCount) {
        this.storyCount = storyCount;
    }

    public Integer getVisitorAmount() {
        return visitorAmount;
    }

    public void setVisitorAmount(Integer visitorAmount) {
        this.visitorAmount = visitorAmount;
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

    public Integer getUserLock() {
        return userLock;
    }

    public void setUserLock(Integer userLock) {
        this.userLock = userLock;
    }

    public Integer getWorksLock() {
        return worksLock;
    }

    public void setWorksLock(Integer worksLock) {
        this.worksLock = worksLock;
    }

    public Integer getCommentLock() {
        return commentLock;
    }

    public void setCommentLock(Integer commentLock) {
        this.commentLock = commentLock;
    }

    public Integer getWorksLimitTime() {
        return worksLimitTime;
    }

    public void setWorksLimitTime(Integer worksLimitTime) {
        this.worksLimitTime = worksLimitTime;
    }

    public Long getSessionId() {
        return sessionId;
    }

    public void setSessionId(Long sessionId) {
        this.sessionId = sessionId;
    }

    public Integer getZindex() {
        return zindex;
    }

    public void setZindex(Integer zindex) {
        this.zindex = zindex;
    }

    public List<WorkObj> getWorkObject() {
        return workObject;
    }

    public void setWorkObject(List<WorkObj> workObject) {
        this.workObject = workObject;
    }

    public List<UserBgWorkObj> getBgs() {
        return bgs;
    }

    public void setBgs(List<UserBgWorkObj> bgs) {
        this.bgs = bgs;
    }
}
