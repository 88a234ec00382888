/*
 * Carries a session id, set only by the constructor and read through its getter.
 */
package com.galvafen.mini.event.conversation;

/**
 * 清空会话群的聊天信息
 */
public class EventCleanChatMessage {

    private Long sessionId;

    public EventCleanChatMessage(Long sessionId) {
        this.sessionId = sessionId;
    }

    public Long getSessionId() {
        return sessionId;
    }
}
