/*
 * Carries only a boxed session id, public and writable after construction.
 */
package com.galvafen.mini.event.conversation;

/**
 * 将会话的未读消息数改为0
 */
public class EventConversationUnreadCount {

    public Long sessionId;

    public EventConversationUnreadCount(Long sessionId) {
        this.sessionId = sessionId;
    }
}
