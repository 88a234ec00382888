package com.galvafen.mini.event.group;

/**
 * 通知刷新打卡数据
 */
public class EventGoRefreshClockIn {
    /**
     * 非数据事件,不需要任何属性
     */
}
