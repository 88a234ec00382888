package com.galvafen.mini.info.friend;

import java.io.Serializable;

public class UserBgWorkObj implements Serializable {
    private static final long serialVersionUID = 1L;

    private String ossObjId;
    private Integer type;

    public String getOssObjId() {
        return ossObjId;
    }

    public Integer getType() {
        return type;
    }
}
