/*
 * Wraps one TalkMessageInfo given to the constructor; getInfo returns that same reference and
 * there is no setter.
 */
package com.galvafen.mini.event.happy;

import com.galvafen.mini.info.message.TalkMessageInfo;

public class EventUpdateTalkMessage {
    private TalkMessageInfo info;

    public TalkMessageInfo getInfo() {
        return info;
    }

    public EventUpdateTalkMessage(TalkMessageInfo info) {
        this.info = info;
    }
}
