/*
 * Carries one boxed workId, set at construction and read through getWorkId; it may be null.
 */
package com.galvafen.mini.event.happy;

/**
 * @工作回复列表加载进度条
 */
public class EventSolveReplyStatus {

    private Long workId;

    public EventSolveReplyStatus(Long workId) {
        this.workId = workId;
    }

    public Long getWorkId() {
        return workId;
    }
}
