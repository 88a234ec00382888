/*
 * Wraps one BottleTagInfo passed to the constructor; with no setter, each instance keeps the
 * reference it was built with.
 */
package com.galvafen.mini.event.happy;

import com.galvafen.mini.info.bottle.BottleTagInfo;

/**
 * @情感图匙更新标签事件
 */
public class EventBottleTags {

    private BottleTagInfo bottleTagInfo;

    public EventBottleTags(BottleTagInfo bottleTagInfo) {
        this.bottleTagInfo = bottleTagInfo;
    }

    public BottleTagInfo getBottleTagInfo() {
        return bottleTagInfo;
    }
}
