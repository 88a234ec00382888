package com.galvafen.mini.info.bottle;

import java.io.Serializable;

public class BottleTagInfo implements Serializable {
    private static final long serialVersionUID = 1L;

    private Long i;
    private Integer tagId;
    private String name;
    private String desc;
    private String icon;
    private Integer sort;
    private boolean hidden;
    private boolean image;
    private Integer times;

    public Long getI() {
        return i;
    }

    public void setI(Long i) {
        this.i = i;
    }

    public Integer getTagId() {
        return tagId;
    }

    public void setTagId(Integer tagId) {
        this.tagId = tagId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public Integer getSort() {
        return sort;
    }

    public void setSort(Integer sort) {
        this.sort = sort;
    }

    public boolean getHidden() {
        return hidden;
    }

    public boolean isHidden() {
        return hidden;
    }

    public void setHidden(boolean hidden) {
        this.hidden = hidden;
    }

    public boolean getImage() {
        return image;
    }

    public boolean isImage() {
        return image;
    }

    public void setImage(boolean image) {
        this.image = image;
    }

    public Integer getTimes() {
        return times;
    }

    public void setTimes(Integer times) {
        this.times = times;
    }
}
