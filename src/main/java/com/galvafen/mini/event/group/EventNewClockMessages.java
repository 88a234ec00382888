/*
 * Carries a list of clock-in messages; the constructor stores and getMessages returns the same
 * list reference, so it is shared, not copied.
 */
package com.galvafen.mini.event.group;

import com.galvafen.mini.info.message.ClockInMessageInfo;

import java.util.List;

/**
 * 未阅览的打卡消息提醒
 */
public class EventNewClockMessages {

    private List<ClockInMessageInfo> messages;

    public EventNewClockMessages(List<ClockInMessageInfo> messages) {
        this.messages = messages;
    }

    public List<ClockInMessageInfo> getMessages() {
        return messages;
    }
}
