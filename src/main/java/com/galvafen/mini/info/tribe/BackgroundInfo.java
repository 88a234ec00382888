/*
 * Serializable data holder for a background entry: owner tribe and user ids, a storage object id,
 * a type code, an operate flag and a url. It is filled through the six-argument constructor or the
 * setters, and no method checks or links the values.
 */
package com.galvafen.mini.info.tribe;

import java.io.Serializable;

public class BackgroundInfo implements Serializable {

    private static final long serialVersionUID = 1470064730838518617L;

    /**
     * The class never compares type with these codes, and setType and the constructor accept any
     * Integer, so keeping type to one of them is up to the callers.
     */
    public static final int TYPE_USER_IMAGE = 101;
    public static final int TYPE_TRIBE_IMAGE = 201;

    private Long i;
    /**
     * The no-argument constructor keeps this 0, but the six-argument constructor replaces it with
     * its argument, even when that is null.
     */
    private Integer operate = 0;
    private String ossObjId;
    private Integer type;
    private Long tribeId;
    private Long userId;
    private String url;

    public BackgroundInfo() {
    }

    /**
     * The index argument is stored in i. The url field is not a parameter, so it stays null until
     * setUrl is called.
     */
    public BackgroundInfo(Long index, Integer operate, String ossObjId, Integer type, Long tribeId, Long userId) {
        this.i = index;
        this.operate = operate;
        this.ossObjId = ossObjId;
        this.type = type;
        this.tribeId = tribeId;
        this.userId = userId;
    }

    public Long getI() {
        return i;
    }

    public void setI(Long i) {
        this.i = i;
    }

    public Integer getOperate() {
        return operate;
    }

    public void setOperate(Integer operate) {
        this.operate = operate;
    }

    public String getOssObjId() {
        return ossObjId;
    }

    public void setOssObjId(String ossObjId) {
        this.ossObjId = ossObjId;
    }

    public Integer getType() {
        return type;
    }

    public void setType(Integer type) {
        this.type = type;
    }

    public Long getTribeId() {
        return tribeId;
    }

    public void setTribeId(Long tribeId) {
        this.tribeId = tribeId;
    }

    public Long getUserId() {
        return userId;
    }

    public void setUserId(Long userId) {
        this.userId = userId;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getUrl() {
        return url;
    }
}
