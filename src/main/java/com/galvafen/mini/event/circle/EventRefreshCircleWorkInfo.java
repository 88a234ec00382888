/*
 * Carries circle work info and an int refreshFlag in public fields. The no-arg constructor leaves
 * them null or 0, and localWorkInfo is set only by direct assignment.
 */
package com.galvafen.mini.event.circle;

import com.galvafen.mini.info.circle.CircleWorkInfo;

public class EventRefreshCircleWorkInfo {

    public CircleWorkInfo workInfo;
    public CircleWorkInfo localWorkInfo;
    public int refreshFlag;

    public EventRefreshCircleWorkInfo() {
    }

    public EventRefreshCircleWorkInfo(CircleWorkInfo workInfo, int refreshFlag) {
        this.workInfo = workInfo;
        this.refreshFlag = refreshFlag;
    }
}
