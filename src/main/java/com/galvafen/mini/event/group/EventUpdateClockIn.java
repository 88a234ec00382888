/*
 * Carries a ClockInInfo plus an update type naming which part of it changed.
 */
package com.galvafen.mini.event.group;

import com.galvafen.mini.info.message.ClockInInfo;

/**
 * 更新打卡信息
 */
public class EventUpdateClockIn {

    /**
     * Only 0 and 1 are named here, yet the constructor stores any int without checking it.
     */
    public static final int UPDATE_TYPE_DAY = 0;
    public static final int UPDATE_TYPE_NAME = 1;

    private ClockInInfo clockInInfo;
    private int updateType;

    public ClockInInfo getClockInInfo() {
        return clockInInfo;
    }

    public int getUpdateType() {
        return updateType;
    }

    public EventUpdateClockIn(ClockInInfo clockInInfo, int updateType) {
        this.clockInInfo = clockInInfo;
        this.updateType = updateType;
    }
}
