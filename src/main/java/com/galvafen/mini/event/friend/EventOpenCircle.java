package com.galvafen.mini.event.friend;

/**
 * 非数据事件
 */
public class EventOpenCircle {
}
