package com.galvafen.mini.event.happy;

/**
 * @解决列表滚动至底部事件
 */
public class EventSolveToBottom {
}
