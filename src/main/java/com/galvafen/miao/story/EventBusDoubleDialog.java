/*
 * Carries one public isShow flag, set at construction.
 */
package com.galvafen.miao.story;

public class EventBusDoubleDialog {
    public  boolean isShow;

    public EventBusDoubleDialog(boolean isShow) {
        this.isShow = isShow;
    }
}
