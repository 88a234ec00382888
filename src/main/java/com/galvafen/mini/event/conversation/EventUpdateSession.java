/*
 * Pairs a work id with a session id; both are fixed at construction and read through getters.
 */
package com.galvafen.mini.event.conversation;

public class EventUpdateSession {

    private Long workId;
    private Long session;

    public EventUpdateSession(Long workId, Long session) {
        this.workId = workId;
        this.session = session;
    }

    public Long getWorkId() {
        return workId;
    }

    public Long getSession() {
        return session;
    }
}
