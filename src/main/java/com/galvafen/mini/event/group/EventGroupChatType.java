/*
 * Carries a boxed chat type, which may be null; no chat-type values are declared here.
 */
package com.galvafen.mini.event.group;

/**
 * 修改群聊类型
 */
public class EventGroupChatType {

    private Integer chatType;

    public EventGroupChatType(Integer chatType) {
        this.chatType = chatType;
    }

    public Integer getChatType() {
        return chatType;
    }
}
