package com.galvafen.mini.info.message;

import java.io.Serializable;

public class ClockInWorkCountInfo implements Serializable {
    private static final long serialVersionUID = 1L;

    private String title;
    private Integer days;
    private Integer wokrsCount;
    private Integer userCount;
    private Integer likeCount;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public Integer getDays() {
        return days;
    }

    public Integer getWokrsCount() {
        return wokrsCount;
    }

    public Integer getUserCount() {
        return userCount;
    }

    public Integer getLikeCount() {
        return likeCount;
    }
}
