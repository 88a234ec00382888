package com.galvafen.mini.event.conversation;

/**
 * 消息的双击事件
 */
public class EventMessageDoubleClick {
    //非数据事件，不需要任何的属性
}
