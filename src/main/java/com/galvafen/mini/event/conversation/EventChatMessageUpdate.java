/*
 * Carries a list of chat messages; the constructor keeps the caller's list reference, not a copy.
 */
package com.galvafen.mini.event.conversation;

import com.galvafen.mini.info.message.ChatMessageInfo;

import java.util.List;

public class EventChatMessageUpdate {
    public List<ChatMessageInfo> chatMessageInfoList;
    public EventChatMessageUpdate(List<ChatMessageInfo> chatMessageInfoList) {
        this.chatMessageInfoList = chatMessageInfoList;
    }
}
