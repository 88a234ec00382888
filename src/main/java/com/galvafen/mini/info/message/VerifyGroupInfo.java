package com.galvafen.mini.info.message;

import java.io.Serializable;
import java.util.List;

public class VerifyGroupInfo implements Serializable {
    private static final long serialVersionUID = 1L;

    private Long groupId;
    private String groupName;
    private String verifyTitle;
    private Long userId;
    private String nickName;
    private String photo;
    private Integer starFlag;
    private String title;
    private Integer talkUserCount;
    private List<String> userPhotos;

    public Long getGroupId() {
        return groupId;
    }

    public String getGroupName() {
        return groupName;
    }

    public String getVerifyTitle() {
        return verifyTitle;
    }

    public Long getUserId() {
        return userId;
    }

    public String getNickName() {
        return nickName;
    }

    public String getPhoto() {
        return photo;
    }

    public Integer getStarFlag() {
        return starFlag;
    }

    public String getTitle() {
        return title;
    }

    public Integer getTalkUserCount() {
        return talkUserCount;
    }

    public List<String> getUserPhotos() {
        return userPhotos;
    }
}
