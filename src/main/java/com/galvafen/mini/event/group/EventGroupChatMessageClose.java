/*
 * Carries the id of one group, set only by the constructor and read via getGroupId.
 */
package com.galvafen.mini.event.group;

/**
 * 关闭群消息的相关界面
 */
public class EventGroupChatMessageClose {

    private Long groupId;

    public EventGroupChatMessageClose(Long groupId) {
        this.groupId = groupId;
    }

    public Long getGroupId() {
        return groupId;
    }
}
