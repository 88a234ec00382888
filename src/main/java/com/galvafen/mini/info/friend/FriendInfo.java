package com.galvafen.mini.info.friend;

import java.io.Serializable;

public class FriendInfo implements Serializable, Comparable<FriendInfo> {
    private static final long serialVersionUID = 1L;

    private Long i;
    private Integer operate = 0;
    private Long friendId;
    private String name;
    private String remark;
    private String icon;
    private String conditionUrl;
    private String description;
    private Integer circle;
    private Integer starFlag;
    private String starDesc;
    private String pinyin;
    private String firstLetter;
    private Boolean showIndex;
    private Integer selectStatus;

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

    public Long getFriendId() {
        return friendId;
    }

    public void setFriendId(Long friendId) {
        this.friendId = friendId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getConditionUrl() {
        return conditionUrl;
    }

    public void setConditionUrl(String conditionUrl) {
        this.conditionUrl = conditionUrl;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public Integer getCircle() {
        return circle;
    }

    public void setCircle(Integer circle) {
        this.circle = circle;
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

    public String getPinyin() {
        return pinyin;
    }

    public void setPinyin(String pinyin) {
        this.pinyin = pinyin;
    }

    public String getFirstLetter() {
        return firstLetter;
    }

    public void setFirstLetter(String firstLetter) {
        this.firstLetter = firstLetter;
    }

    public Boolean getShowIndex() {
        return showIndex;
    }

    public void setShowIndex(Boolean showIndex) {
        this.showIndex = showIndex;
    }

    public Integer getSelectStatus() {
        return selectStatus;
    }

    public void setSelectStatus(Integer selectStatus) {
        this.selectStatus = selectStatus;
    }

    /** By first letter, "#" (no letter A-Z) last, then by pinyin. */
    @Override
    public int compareTo(FriendInfo o) {
        boolean other = firstLetter == null || "#".equals(firstLetter);
        if (other != (o.firstLetter == null || "#".equals(o.firstLetter))) {
            return other ? 1 : -1;
        }
        return (pinyin == null ? "" : pinyin).compareTo(o.pinyin == null ? "" : o.pinyin);
    }
}
