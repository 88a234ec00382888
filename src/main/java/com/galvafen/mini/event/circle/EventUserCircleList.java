/*
 * Carries one boolean flag, fixed at construction and read through isNull().
 */
package com.galvafen.mini.event.circle;

public class EventUserCircleList {
    private boolean isNull;

    public EventUserCircleList(boolean isNull) {
        this.isNull = isNull;
    }

    public boolean isNull() {
        return isNull;
    }
}
