package com.galvafen.mini.api.business.bottle;

import java.io.Serializable;

public class HappyOnlineInfo implements Serializable {
    private static final long serialVersionUID = 1L;

    private Integer count;

    public Integer getCount() {
        return count;
    }
}
