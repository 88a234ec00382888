/*
 * Pairs a mode type with a read count; unlike the tab variant, it names no mode constants.
 */
package com.galvafen.mini.event.conversation;

public class EventConversationUnreadCountByMode {


    public Integer modeType, readCount;

    public EventConversationUnreadCountByMode(Integer modeType, Integer readCount) {
        this.modeType = modeType;
        this.readCount = readCount;
    }

}
