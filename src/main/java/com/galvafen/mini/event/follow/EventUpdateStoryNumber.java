/*
 * Carries one isAdd flag, set by the constructor and publicly writable.
 */
package com.galvafen.mini.event.follow;

public class EventUpdateStoryNumber {

    public boolean isAdd;


    public EventUpdateStoryNumber(boolean isAdd) {
        this.isAdd = isAdd;
    }

}
