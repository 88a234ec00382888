/*
 * Serializable holder of a user's profile, counters and permission values, exposed through plain
 * getters and setters with no logic between them. Every numeric field is a boxed Integer or Long,
 * so a value that was never set stays null rather than 0.
 */
package com.galvafen.mini.user;

import com.galvafen.mini.info.tribe.BackgroundInfo;

import java.io.Serializable;
import java.util.List;

/**
 * 简化的用户信息
 */
public class SimpleUserInfo implements Serializable{

    /**
     * Fixed so that instances serialized earlier still deserialize after compatible field changes;
     * changing it makes previously stored data fail with InvalidClassException.
     */
    private static final long serialVersionUID = -7643624628035887237L;

    private String province;// 省份
    private String city;    // 城市
    private String starDesc;// 星座描述
    /**
     * Boxed like the other numbers, so unboxing any of these getters into an int, for example in
     * arithmetic or an if test, throws NullPointerException when the field was never filled.
     */
    private Integer identity;

    private String phone;

    private Integer updateGenderCount;

    private Integer workTopPermissions;

    private Integer visitorAmount;

    /**
     * Serializing this object also serializes this list, so the List implementation and every
     * BackgroundInfo in it must be serializable or writeObject fails with
     * NotSerializableException.
     */
    private List<BackgroundInfo> bgs;

    private Integer needWorks;

    private Integer restLimitSexPermissions;

    private Integer createPerMission;

    /**
     * Three distinct int codes held as public constants. Comparing one against any Integer getter
     * with == unboxes the Integer and throws NullPointerException if the getter returns null.
     */
    public static final int LOCK_NORMAL = 1;
    public static final int LOCK_LIMIT = 2;
    public static final int LOCK_FOREVER = 3;

    private Integer limitGroupCount;

    private Integer isNew;

    private Integer delPermissions;

    private Integer delCommentPermissions;

    private Integer movePermissions;

    /**
     * Long rather than Integer, so ids beyond the 32-bit range fit. Compare two ids with equals,
     * because == on Long compares references outside the small cached range.
     */
    private Long userId; // 用户Id

    private String nickName; // 昵称

    private String description; // 个人简介

    private String photo; // 头像路径

    /**
     * Has a getter but no setter, and nothing in this class assigns it, so it keeps whatever value
     * deserialization or reflection placed in the private field, or null otherwise.
     */
    private Long defaultCardId; // 默认卡片id

    /**
     * Getter-only, the same as defaultCardId.
     */
    private String defaultCardTitle; // 默认卡片标题

    private Integer gender; // 性别

    private Integer focusCount; // 关注数量

    private Integer fans; // 粉丝数

    private Integer focus; // 关注数

    private Integer friendSwitch; // 好友开关

    private Integer starFlag; // 显示星座

    private Integer downloadCount;

    private Integer amount;

    private Integer clickCount; // 点击次数

    private Integer currentGroupCount;

    private Integer worksLock;

    private Integer commentLock;

    /**
     * Accessors return and store the field directly; a null argument is accepted and simply clears
     * the value.
     */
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

    public Integer getCurrentGroupCount() {
        return currentGroupCount;
    }

    public void setCurrentGroupCount(Integer currentGroupCount) {
        this.currentGroupCount = currentGroupCount;
    }

    /**
     * These three are ordinary fields even though they sit among the methods; their position in
     * the class does not change how they are stored.
     */
    private Integer worksCount;
    private Integer wallpaperCount;
    private Integer likedCount;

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



    public Integer getWorksCount() {
        return worksCount;
    }

    public void setWorksCount(Integer worksCount) {
        this.worksCount = worksCount;
    }

    /**
     * The gender code is an Integer, and null means it was never set.
     */
    public Integer getGender() {
        return gender;
    }

    public void setGender(Integer gender) {
        this.gender = gender;
    }

    public Integer getWallpaperCount() {
        return wallpaperCount;
    }

    public void setWallpaperCount(Integer wallpaperCount) {
        this.wallpaperCount = wallpaperCount;
    }

    public Integer getLikedCount() {
        return likedCount;
    }

    public void setLikedCount(Integer likedCount) {
        this.likedCount = likedCount;
    }

    public Integer getDownloadCount() {
        return downloadCount;
    }

    public void setDownloadCount(Integer downloadCount) {
        this.downloadCount = downloadCount;
    }

    public Integer getClickCount() {
        return clickCount;
    }

    public void setClickCount(Integer clickCount) {
        this.clickCount = clickCount;
    }

    public Integer getLimitGroupCount() {
        return limitGroupCount;
    }

    public void setLimitGroupCount(Integer limitGroupCount) {
        this.limitGroupCount = limitGroupCount;
    }

    public Integer getFocusCount() {
        return focusCount;
    }

    public void setFocusCount(Integer focusCount) {
        this.focusCount = focusCount;
    }

    public Integer getAmount() {
        return amount;
    }

    public void setAmount(Integer amount) {
        this.amount = amount;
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

    public Integer getDelCommentPermissions() {
        return delCommentPermissions;
    }

    public void setDelCommentPermissions(Integer delCommentPermissions) {
        this.delCommentPermissions = delCommentPermissions;
    }

    public Integer getDelPermissions() {
        return delPermissions;
    }

    public void setDelPermissions(Integer delPermissions) {
        this.delPermissions = delPermissions;
    }

    public Integer getMovePermissions() {
        return movePermissions;
    }

    public void setMovePermissions(Integer movePermissions) {
        this.movePermissions = movePermissions;
    }

    public Integer getRestLimitSexPermissions() {
        return restLimitSexPermissions;
    }

    public void setRestLimitSexPermissions(Integer restLimitSexPermissions) {
        this.restLimitSexPermissions = restLimitSexPermissions;
    }

    public Integer getCreatePerMission() {
        return createPerMission;
    }

    public void setCreatePerMission(Integer createPerMission) {
        this.createPerMission = createPerMission;
    }

    public Integer getUpdateGenderCount() {
        return updateGenderCount;
    }

    public void setUpdateGenderCount(Integer updateGenderCount) {
        this.updateGenderCount = updateGenderCount;
    }

    public Integer getWorkTopPermissions() {
        return workTopPermissions;
    }

    public void setWorkTopPermissions(Integer workTopPermissions) {
        this.workTopPermissions = workTopPermissions;
    }

    public Integer getVisitorAmount() {
        return visitorAmount;
    }

    public void setVisitorAmount(Integer visitorAmount) {
        this.visitorAmount = visitorAmount;
    }

    /**
     * Returns the stored list itself, so changes the caller makes show up in this object; the
     * setter likewise keeps the caller's list rather than a copy.
     */
    public List<BackgroundInfo> getBgs() {
        return bgs;
    }

    public void setBgs(List<BackgroundInfo> bgs) {
        this.bgs = bgs;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public Long getDefaultCardId() {
        return defaultCardId;
    }

    public String getDefaultCardTitle() {
        return defaultCardTitle;
    }

    /**
     * Getter-only like defaultCardId, and null until populated.
     */
    public Integer getNeedWorks() {
        return needWorks;
    }

    /**
     * Plain string accessors; the stored value gets no format check.
     */
    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    /**
     * Returned as an Integer, not a boolean, so a truth test needs the caller to unbox and
     * compare, with null as a third state.
     */
    public Integer getIsNew() {
        return isNew;
    }

    public void setIsNew(Integer isNew) {
        this.isNew = isNew;
    }

    public Integer getFriendSwitch() {
        return friendSwitch;
    }

    public void setFriendSwitch(Integer friendSwitch) {
        this.friendSwitch = friendSwitch;
    }

    /**
     * Also a boxed Integer, so callers that read it as an int need a null check first.
     */
    public Integer getIdentity() {
        return identity;
    }

    public void setIdentity(Integer identity) {
        this.identity = identity;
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
}
