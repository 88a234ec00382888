/*
 * Declares no fields; an instance carries nothing beyond its type.
 */
package com.galvafen.mini.event.conversation;

/**
 * 刷新当前页面的ListView
 */
public class EventMessageListView {


    public EventMessageListView() {
        //非数据事件 不需要任何属性
    }

}
