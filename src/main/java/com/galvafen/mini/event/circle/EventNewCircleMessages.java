/*
 * Wraps a list of CircleMessageInfo. The list reference is stored as given, so later changes by
 * the sender show through getMessages.
 */
package com.galvafen.mini.event.circle;

import com.galvafen.mini.info.circle.CircleMessageInfo;

import java.util.List;

public class EventNewCircleMessages {
    private List<CircleMessageInfo> messages;

    public EventNewCircleMessages(List<CircleMessageInfo> messages) {
        this.messages =messages;
    }

    public List<CircleMessageInfo> getMessages() {
        return messages;
    }
}
