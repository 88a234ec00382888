/*
 * Carries a single availability flag, set by the constructor but publicly writable afterwards.
 */
package com.galvafen.mini.event.common;

public class EventNetAvailable {
    public boolean isAvailable;

    public EventNetAvailable(boolean isAvailable) {
        this.isAvailable = isAvailable;
    }
}
