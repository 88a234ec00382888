package com.galvafen.mini.event.circle;

/**
 * New works of a circle list to announce: type is the list (0 circle, 1 recommended, 2 story),
 * num how many.
 */
public class EventRefreshCircleWorkNum {
    private final int type;
    private final int num;

    public EventRefreshCircleWorkNum(int type, int num) {
        this.type = type;
        this.num = num;
    }

    public int getType() {
        return type;
    }

    public int getNum() {
        return num;
    }
}
