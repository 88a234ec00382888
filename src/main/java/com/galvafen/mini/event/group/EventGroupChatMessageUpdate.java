/*
 * Carries a list of chat messages plus an update type that tells which kind of change they
 * reflect.
 */
package com.galvafen.mini.event.group;

import com.galvafen.mini.info.message.ChatMessageInfo;

import java.util.List;

/**
 * 更新群消息的信息
 */
public class EventGroupChatMessageUpdate {

    public static final int UPDATE_TYPE_RECALL_MESSAGE = 0;
    public static final int UPDATE_TYPE_UPDATE_USER = 1;
    public static final int UPDATE_TYPE_KICK_OUT = 2;

    /**
     * The default of 0 is always overwritten by the only constructor, which accepts any int, not
     * just the three named codes.
     */
    public int updateType = UPDATE_TYPE_RECALL_MESSAGE;

    public List<ChatMessageInfo> chatMessageInfoList;

    public EventGroupChatMessageUpdate(List<ChatMessageInfo> chatMessageInfoList, int updateType) {
        this.chatMessageInfoList = chatMessageInfoList;
        this.updateType = updateType;
    }
}
