/*
 * Carries one public isScroll flag, set by the constructor and writable afterwards.
 */
package com.galvafen.mini.event.group;

/**
 * 设置ViewPager是否可滑动
 */
public class EventViewPagerScrollable {

    public boolean isScroll;

    public EventViewPagerScrollable(boolean isScroll) {
        this.isScroll = isScroll;
    }
}
