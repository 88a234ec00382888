/*
 * Carries a tab index; the constructor does no bounds check on it.
 */
package com.galvafen.mini.event.common;

public class EventSwitchTab {
    public int tabIndex;

    public EventSwitchTab(int tabIndex) {
        this.tabIndex = tabIndex;
    }
}
