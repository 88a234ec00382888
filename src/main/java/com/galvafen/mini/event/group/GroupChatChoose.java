/*
 * Carries one int index, fixed at construction, with no bounds check.
 */
package com.galvafen.mini.event.group;

public class GroupChatChoose {
    private int index;

    public GroupChatChoose(int index) {
        this.index = index;
    }

    public int getIndex() {
        return index;
    }
}
