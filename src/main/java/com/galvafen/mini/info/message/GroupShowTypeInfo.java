package com.galvafen.mini.info.message;

import java.io.Serializable;

public class GroupShowTypeInfo implements Serializable {
    private static final long serialVersionUID = 1L;

    private Long i;
    private Long groupId;
    private Integer type;

    public Long getI() {
        return i;
    }

    public void setI(Long i) {
        this.i = i;
    }

    public Long getGroupId() {
        return groupId;
    }

    public void setGroupId(Long groupId) {
        this.groupId = groupId;
    }

    public Integer getType() {
        return type;
    }

    public void setType(Integer type) {
        this.type = type;
    }
}
