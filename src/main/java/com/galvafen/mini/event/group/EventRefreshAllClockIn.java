package com.galvafen.mini.event.group;

/**
 * 通知刷新全部打卡数据
 */
public class EventRefreshAllClockIn {
    /**
     * 非数据事件,不需要任何属性
     */
}
