package com.galvafen.mini.info.circle;

import java.io.Serializable;

public class TopicInfo implements Serializable {
    private static final long serialVersionUID = 1L;

    private Long i;
    private Long id;
    private String name;
    private String desc;
    private String logo;
    private Integer storyCount;
    private Integer viewCount;
    private boolean checked;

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

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public Integer getStoryCount() {
        return storyCount;
    }

    public void setStoryCount(Integer storyCount) {
        this.storyCount = storyCount;
    }

    public Integer getViewCount() {
        return viewCount;
    }

    public void setViewCount(Integer viewCount) {
        this.viewCount = viewCount;
    }

    public boolean getChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public TopicInfo() {
    }

    /** An entry that is no topic, shown by its name (e.g. "more"). */
    public TopicInfo(String name) {
        this.name = name;
    }

    public void setIsChecked(boolean checked) {
        this.checked = checked;
    }
}
