package com.galvafen.mini.info.message;

import java.io.Serializable;

public class ClockInInfo implements Serializable {
    private static final long serialVersionUID = 1L;

    private Long i;
    private Long id;
    private Long groupId;
    private String title;
    private String bgImage;
    private Integer days;
    private Integer source;
    private Integer whetherDone;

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

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getBgImage() {
        return bgImage;
    }

    public void setBgImage(String bgImage) {
        this.bgImage = bgImage;
    }

    public Integer getDays() {
        return days;
    }

    public void setDays(Integer days) {
        this.days = days;
    }

    public Integer getSource() {
        return source;
    }

    public void setSource(Integer source) {
        this.source = source;
    }

    public Integer getWhetherDone() {
        return whetherDone;
    }

    public void setWhetherDone(Integer whetherDone) {
        this.whetherDone = whetherDone;
    }
}
