package com.galvafen.mini.info.systemwork;

import java.io.Serializable;

public class SystemWorkCount implements Serializable {
    private static final long serialVersionUID = 1L;

    private Integer resNum;

    public Integer getResNum() {
        return resNum;
    }
}
