/*
 * Serializable bean whose sort order and remote URL are read-only here; only localUrl has a
 * setter, so it can be filled in after the object exists.
 */
package com.galvafen.mini.info.common;

import java.io.Serializable;

/**
 * 引导页
 */
public class GuidePage implements Serializable {

    private static final long serialVersionUID = -5249686926542551704L;
    private Integer pageSort;
    private String pageUrl;
    private String localUrl;

    public Integer getPageSort() {
        return pageSort;
    }

    public String getPageUrl() {
        return pageUrl;
    }

    public String getLocalUrl() {
        return localUrl;
    }

    public void setLocalUrl(String localUrl) {
        this.localUrl = localUrl;
    }
}
