/*
 * Declares one callback for when a list reaches its top.
 */
package com.galvafen.miao.circle.views;

public interface ListScrollTopListener {
    void onScrollTop();
}
