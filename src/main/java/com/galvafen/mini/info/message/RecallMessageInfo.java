package com.galvafen.mini.info.message;

import java.io.Serializable;

public class RecallMessageInfo implements Serializable {
    private static final long serialVersionUID = 1L;

    private Long createTime;

    public Long getCreateTime() {
        return createTime;
    }
}
