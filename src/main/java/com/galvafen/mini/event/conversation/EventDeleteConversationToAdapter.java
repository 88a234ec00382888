/*
 * Carries one session id; the id is private and has no setter, so it stays as constructed.
 */
package com.galvafen.mini.event.conversation;

/**
 * 从adapter中删除指定session
 */
public class EventDeleteConversationToAdapter {

    private Long sessionId;

    public EventDeleteConversationToAdapter(Long sessionId) {
        this.sessionId = sessionId;
    }

    public Long getSessionId() {
        return sessionId;
    }
}
