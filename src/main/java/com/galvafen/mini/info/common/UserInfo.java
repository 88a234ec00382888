package com.galvafen.mini.info.common;

import com.galvafen.mini.info.tribe.BackgroundInfo;

import java.io.Serializable;
import java.util.List;

public class UserInfo implements Serializable {
    private static final long serialVersionUID = 1L;

    private Long i;
    private Integer operate = 0;
    private Long userId;
    private String userName;
    private String nickName;
    private String photo;
    private Integer gender;
    private String birth;
    private String province;
    private String city;
    private String description;
    private Integer updateGenderCount;
    private Integer focused;
    private Integer isFocus;
    private String source;
    private Long dependUserId;
    private Long dependTribeId;
    private List<BackgroundInfo> bgs;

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

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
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

    public Integer getUpdateGenderCount() {
        return updateGenderCount;
    }

    public void setUpdateGenderCount(Integer updateGenderCount) {
        this.updateGenderCount = updateGenderCount;
    }

    public Integer getFocused() {
        return focused;
    }

    public void setFocused(Integer focused) {
        this.focused = focused;
    }

    public Integer getIsFocus() {
        return isFocus;
    }

    public void setIsFocus(Integer isFocus) {
        this.isFocus = isFocus;
    }

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public Long getDependUserId() {
        return dependUserId;
    }

    public void setDependUserId(Long dependUserId) {
        this.dependUserId = dependUserId;
    }

    public Long getDependTribeId() {
        return dependTribeId;
    }

    public void setDependTribeId(Long dependTribeId) {
        this.dependTribeId = dependTribeId;
    }

    public List<BackgroundInfo> getBgs() {
        return bgs;
    }

    public void setBgs(List<BackgroundInfo> bgs) {
        this.bgs = bgs;
    }
}
