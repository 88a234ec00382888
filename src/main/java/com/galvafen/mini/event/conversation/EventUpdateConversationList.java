/*
 * Carries a list of conversations; the public field holds the caller's list reference, not a copy.
 */
package com.galvafen.mini.event.conversation;

import com.galvafen.mini.info.message.ConversationInfo;

import java.util.List;

/**
 * 更新会话列表
 */
public class EventUpdateConversationList {
    public List<ConversationInfo> list;

    public EventUpdateConversationList(List<ConversationInfo> list) {
        this.list = list;
    }
}
