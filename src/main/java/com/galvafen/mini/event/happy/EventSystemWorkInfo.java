/*
 * Wraps one SystemBottleInfo in a public field, assigned in the constructor and mutable
 * afterwards.
 */
package com.galvafen.mini.event.happy;

import com.galvafen.mini.info.bottle.SystemBottleInfo;

public class EventSystemWorkInfo {
    public SystemBottleInfo info;

    public EventSystemWorkInfo(SystemBottleInfo info) {
        this.info = info;
    }
}
