/*
 * Carries a public boolean isAdd and a boxed workId, both assigned in the constructor.
 */
package com.galvafen.mini.event.happy;

public class EventSystemWorkComment {
    public boolean isAdd;
    public Long workId;

    public EventSystemWorkComment(boolean isAdd, Long workId) {
        this.isAdd = isAdd;
        this.workId = workId;
    }
}
