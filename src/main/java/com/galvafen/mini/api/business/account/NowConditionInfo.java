package com.galvafen.mini.api.business.account;

import java.io.Serializable;

/**
 * Today's condition (mood) of the user: the picture of it.
 */
public class NowConditionInfo implements Serializable {
    private static final long serialVersionUID = 1L;

    private String url;

    public String getUrl() {
        return url;
    }
}
