/*
 * Carries the Long id of one work item, fixed at construction and nullable.
 */
package com.galvafen.mini.event.circle;

public class EventUpdateCircleWorkInfo {
    private Long workId;
    public EventUpdateCircleWorkInfo(Long workId) {
        this.workId = workId;
    }

    public Long getWorkId() {
        return workId;
    }
}
