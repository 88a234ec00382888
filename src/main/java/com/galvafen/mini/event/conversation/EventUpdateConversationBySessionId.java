/*
 * Carries one session id, set by the constructor and exposed read-only through getSessionId, with
 * no null check.
 */
package com.galvafen.mini.event.conversation;

/**
 * 更新指定id的session
 */
public class EventUpdateConversationBySessionId {
    private Long sessionId;

    public EventUpdateConversationBySessionId(Long sessionId) {
        this.sessionId = sessionId;
    }

    public Long getSessionId() {
        return sessionId;
    }
}
