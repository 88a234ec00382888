package com.galvafen.mini.info.bottle;

import java.io.Serializable;

public class BottleLimitInfo implements Serializable {
    private static final long serialVersionUID = 1L;
    public static final int TYPE_CHAT = 1;
    public static final int TYPE_GROUP_CHAT = 2;
    public static final int TYPE_CHAT_ANONYMOUS = 3;
    public static final int TYPE_NEW_USER = 4;

    private Integer type;
    private Integer limit;
    private Integer max;

    public Integer getType() {
        return type;
    }

    public Integer getLimit() {
        return limit;
    }

    public Integer getMax() {
        return max;
    }
}
