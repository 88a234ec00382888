/*
 * Carries the id of a group as a boxed value that may be null.
 */
package com.galvafen.mini.event.conversation;

/**
 * 加入群聊
 */
public class EventAddGroup {

    public Long groupId;

    public EventAddGroup(Long groupId) {
        this.groupId = groupId;
    }
}
