package com.galvafen.mini.info.message;

import java.io.Serializable;

public class GroupMemberInfo implements Serializable, Comparable<GroupMemberInfo> {
    private static final long serialVersionUID = 1L;

    private Long i;
    private Long id;
    private Long groupId;
    private Long userId;
    private String nickName;
    private String photo;
    private String pinyin;
    private String firstLetter;
    private Boolean isShowIndex;
    private boolean select;

    public Long getI() {
        return i;
    }

    public void setI(Long i) {
        this.i = i;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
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

    public Boolean getIsShowIndex() {
        return isShowIndex;
    }

    public void setIsShowIndex(Boolean isShowIndex) {
        this.isShowIndex = isShowIndex;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }

    public GroupMemberInfo() {
    }

    /** An entry of the member grid that is no member: a button (add, remove) shown by its name. */
    public GroupMemberInfo(String nickName) {
        this.nickName = nickName;
    }

    public void setShowIndex(boolean showIndex) {
        this.isShowIndex = showIndex;
    }

    /** By first letter, "#" (no letter A-Z) last, then by pinyin. */
    @Override
    public int compareTo(GroupMemberInfo o) {
        boolean other = firstLetter == null || "#".equals(firstLetter);
        if (other != (o.firstLetter == null || "#".equals(o.firstLetter))) {
            return other ? 1 : -1;
        }
        return (pinyin == null ? "" : pinyin).compareTo(o.pinyin == null ? "" : o.pinyin);
    }
}
