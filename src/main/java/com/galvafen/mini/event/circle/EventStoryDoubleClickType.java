/*
 * Carries one int type code, set at construction and read back.
 */
package com.galvafen.mini.event.circle;

public class EventStoryDoubleClickType {
    private int type;

    public EventStoryDoubleClickType(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }
}
