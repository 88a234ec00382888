/*
 * Wraps one BottleInfo object, stored by reference exactly as the constructor receives it.
 */
package com.galvafen.mini.event.friend;

import com.galvafen.mini.info.bottle.BottleInfo;

public class EventAddBottle {
    public BottleInfo bottleInfo;

    public EventAddBottle(BottleInfo bottleInfo) {
        this.bottleInfo = bottleInfo;
    }
}
