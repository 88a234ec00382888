/*
 * Carries one session id, private with only a getter, so it is fixed once constructed.
 */
package com.galvafen.mini.event.conversation;

/**
 * 删除指定id的conversation
 */
public class EventDeleteConversationBySessionId {
    private Long sessionId;

    public EventDeleteConversationBySessionId(Long sessionId) {
        this.sessionId = sessionId;
    }

    public Long getSessionId() {
        return sessionId;
    }
}
