package com.galvafen.mini.event.conversation;

/**
 * 同步会话列表
 */
public class EventSyncConversation {
    /**
     * 非数据事件，不需要任何属性
     */
}
