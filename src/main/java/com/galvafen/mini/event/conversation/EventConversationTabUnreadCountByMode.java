/*
 * Pairs a mode type with a count and declares the two mode codes.
 */
package com.galvafen.mini.event.conversation;

public class EventConversationTabUnreadCountByMode {


    /**
     * modeType is an Integer, so values other than 1 and 2, or null, are not rejected.
     */
    public static final int MODE_TYPE_CIRCLE_NEW_WORK = 1;
    public static final int MODE_TYPE_CONVERSATION_MESSAGE = 2;

    public Integer modeType, readCount;

    public EventConversationTabUnreadCountByMode(Integer modeType, Integer readCount) {
        this.modeType = modeType;
        this.readCount = readCount;
    }

}
