/*
 * Carries one show-or-hide flag, fixed at construction and read back through isShow.
 */
package com.galvafen.mini.event.group;

/**
 * 显示或隐藏加载进度
 */
public class EventGroupTitleProgress {

    private boolean isShow;

    public EventGroupTitleProgress(boolean isShow) {
        this.isShow = isShow;
    }

    public boolean isShow() {
        return isShow;
    }
}
