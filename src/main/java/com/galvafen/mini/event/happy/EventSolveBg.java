/*
 * Carries one float alpha, fixed at construction and read through getAlpha.
 */
package com.galvafen.mini.event.happy;

/**
 * @解决列表回调事件
 */
public class EventSolveBg {

    private float alpha;

    public EventSolveBg(float alpha) {
        this.alpha = alpha;
    }

    public float getAlpha() {
        return alpha;
    }
}
