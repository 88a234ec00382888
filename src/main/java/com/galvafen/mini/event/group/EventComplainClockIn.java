/*
 * Carries the id of the work concerned, fixed at construction and read via getWorkId.
 */
package com.galvafen.mini.event.group;

/**
 * 举报成功
 */
public class EventComplainClockIn {

    private Long workId;

    public EventComplainClockIn(Long workId) {
        this.workId = workId;
    }

    public Long getWorkId() {
        return workId;
    }
}
