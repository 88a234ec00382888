/*
 * Serializable mutable bean with getters and setters; operate starts at 0 and every other field is
 * null until a constructor or setter fills it.
 */
package com.galvafen.mini.info.circle;

import java.io.Serializable;

public class CircleTopicInfo implements Serializable {

    /**
     * Java serialization rejects stored data whose UID differs, so keep this value when fields
     * change compatibly.
     */
    private static final long serialVersionUID = 3944737809364001776L;
    // topic属性
    private Long i;
    private Long id;
    private Integer operate=0;
    private String name;
    private Long createTime;

    //workTopic属性
    private Long workId;

    public CircleTopicInfo() {
    }

    /**
     * Argument order (i, id, operate, name, workId, createTime) differs from field order, and a
     * null operate replaces the default 0.
     */
    public CircleTopicInfo(Long i, Long id, Integer operate, String name, Long workId, Long createTime) {
        this.i = i;
        this.id = id;
        this.operate = operate;
        this.name = name;
        this.workId = workId;
        this.createTime = createTime;
    }

    /**
     * Name-only form: operate stays 0 and the ids and time stay null.
     */
    public CircleTopicInfo(String name) {

        this.name = name;
    }

    public Long getId() {
        return id;
    }

    public Long getI() {
        return i;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Integer getOperate() {
        return operate;
    }

    public void setOperate(Integer operate) {
        this.operate = operate;
    }


    public Long getWorkId() {
        return workId;
    }

    public void setWorkId(Long workId) {
        this.workId = workId;
    }


    public void setI(Long i) {
        this.i = i;
    }

    public Long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(Long createTime) {
        this.createTime = createTime;
    }
}
