/*
 * Carries one float fraction fixed at construction; no range is checked.
 */
package com.galvafen.mini.event.circle;

public class EventStoryHomeFraction {
    private float fraction;

    public EventStoryHomeFraction(float fraction) {
        this.fraction = fraction;
    }

    public float getFraction() {
        return fraction;
    }
}
