/*
 * Holds four boxed ids and a string type for one notification, so any of them may be null.
 */
package com.galvafen.mini.event.common;

public class EventSubscribeNotification {

    public Long workId;
    public Long fromUserId;
    public Long groupId;
    public Long recallMsgId;
    public String type;

    /**
     * Stores the five arguments as given, with no null or range check.
     */
    public EventSubscribeNotification(Long workId, Long fromUserId, Long groupId, Long recallMsgId,
                                      String type) {
        this.workId = workId;
        this.fromUserId = fromUserId;
        this.groupId = groupId;
        this.recallMsgId = recallMsgId;
        this.type = type;
    }
}
