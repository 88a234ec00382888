/*
 * Wraps a list of NewCircleWorkInfo. The reference is kept as passed, not copied, so the holder
 * and the sender share one list.
 */
package com.galvafen.mini.event.circle;

import com.galvafen.mini.info.circle.NewCircleWorkInfo;

import java.util.List;

public class EventNewCircleWork {
    private List<NewCircleWorkInfo> newCircleWorkInfos;

    public EventNewCircleWork(List<NewCircleWorkInfo> newCircleWorkInfos) {
        this.newCircleWorkInfos = newCircleWorkInfos;
    }

    public List<NewCircleWorkInfo> getNewCircleWorkInfos() {
        return newCircleWorkInfos;
    }
}
