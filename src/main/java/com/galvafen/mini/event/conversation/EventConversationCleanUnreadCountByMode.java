/*
 * Carries a boxed mode type, which may be null; no mode values are declared here.
 */
package com.galvafen.mini.event.conversation;

public class EventConversationCleanUnreadCountByMode {


    public Integer modeType;

    public EventConversationCleanUnreadCountByMode(Integer modeType) {
        this.modeType = modeType;
    }

}
