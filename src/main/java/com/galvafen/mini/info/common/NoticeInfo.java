package com.galvafen.mini.info.common;

import java.io.Serializable;

public class NoticeInfo implements Serializable {
    private static final long serialVersionUID = 1L;

    private Long i;
    private String imgUrl;
    private Long createTime;

    public Long getI() {
        return i;
    }

    public void setI(Long i) {
        this.i = i;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public Long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(Long createTime) {
        this.createTime = createTime;
    }
}
