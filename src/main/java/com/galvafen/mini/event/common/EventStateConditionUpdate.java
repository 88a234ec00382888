package com.galvafen.mini.event.common;

/**
 * 场景模式 完成更新通知
 */
public class EventStateConditionUpdate {
}
