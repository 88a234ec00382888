/*
 * Carries a boxed group status, fixed at construction; no status values are declared here.
 */
package com.galvafen.mini.event.group;

/**
 * 修改群的状态
 */
public class EventGroupStatus {

    private Integer groupStatus;

    public EventGroupStatus(Integer groupStatus) {
        this.groupStatus = groupStatus;
    }

    public Integer getGroupStatus() {
        return groupStatus;
    }
}
