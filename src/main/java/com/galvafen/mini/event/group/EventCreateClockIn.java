/*
 * Wraps one ClockInInfo, set only by the constructor and returned as the same reference by
 * getClockInInfo.
 */
package com.galvafen.mini.event.group;

import com.galvafen.mini.info.message.ClockInInfo;

/**
 * 创建打卡
 */
public class EventCreateClockIn {

    private ClockInInfo clockInInfo;

    public ClockInInfo getClockInInfo() {
        return clockInInfo;
    }

    public EventCreateClockIn(ClockInInfo clockInInfo) {
        this.clockInInfo = clockInInfo;
    }
}
