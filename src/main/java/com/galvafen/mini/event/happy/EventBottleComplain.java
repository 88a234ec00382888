/*
 * Carries one Long id, set in the constructor and read back through getId.
 */
package com.galvafen.mini.event.happy;

public class EventBottleComplain {

    private Long id;

    public EventBottleComplain(Long id) {
        this.id = id;
    }

    public Long getId() {
        return id;
    }
}
