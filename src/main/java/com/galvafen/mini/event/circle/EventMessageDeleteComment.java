/*
 * Carries the Long id of one message, fixed at construction and possibly null.
 */
package com.galvafen.mini.event.circle;

public class EventMessageDeleteComment {
    private Long messageId;

    public EventMessageDeleteComment(Long messageId) {
        this.messageId = messageId;
    }

    public Long getMessageId() {
        return messageId;
    }
}
