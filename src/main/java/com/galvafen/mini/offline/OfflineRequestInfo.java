package com.galvafen.mini.offline;

import java.io.Serializable;

public class OfflineRequestInfo implements Serializable {
    private static final long serialVersionUID = 1L;

    private Long i;
    private Integer type;
    private Long id;
    private Long parentId;
    private Integer version;
    private String request;
    private Long createTime;

    public Long getI() {
        return i;
    }

    public void setI(Long i) {
        this.i = i;
    }

    public Integer getType() {
        return type;
    }

    public void setType(Integer type) {
        this.type = type;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Long getParentId() {
        return parentId;
    }

    public void setParentId(Long parentId) {
        this.parentId = parentId;
    }

    public Integer getVersion() {
        return version;
    }

    public void setVersion(Integer version) {
        this.version = version;
    }

    public String getRequest() {
        return request;
    }

    public void setRequest(String request) {
        this.request = request;
    }

    public Long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(Long createTime) {
        this.createTime = createTime;
    }
}
