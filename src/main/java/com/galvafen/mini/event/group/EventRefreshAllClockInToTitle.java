/*
 * Carries one int count, fixed at construction and read through getNum.
 */
package com.galvafen.mini.event.group;

/**
 * 刷新打卡标题中的数量
 */
public class EventRefreshAllClockInToTitle {
    private int num;

    public EventRefreshAllClockInToTitle(int num) {

        this.num = num;
    }

    public int getNum() {
        return num;
    }
}
