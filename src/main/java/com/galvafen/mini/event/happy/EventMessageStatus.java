/*
 * Carries one boolean, fixed at construction and read back through isBottom().
 */
package com.galvafen.mini.event.happy;

/**
 * @会话列表滚动
 */
public class EventMessageStatus {

    private boolean isBottom;

    public EventMessageStatus(boolean isBottom) {
        this.isBottom = isBottom;
    }

    public boolean isBottom() {
        return isBottom;
    }
}
