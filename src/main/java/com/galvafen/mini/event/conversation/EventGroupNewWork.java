/*
 * Carries one group id, fixed at construction and read through getGroupId.
 */
package com.galvafen.mini.event.conversation;

public class EventGroupNewWork {

    private Long groupId;

    public EventGroupNewWork(Long groupId) {
        this.groupId = groupId;
    }

    public Long getGroupId() {
        return groupId;
    }
}
