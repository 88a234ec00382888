/*
 * Forwards a Boolean from the group time dialog to a second controller handler, separate from the
 * other Boolean dialog callback.
 */
package com.galvafen.miao.chat.group;

import com.galvafen.caltaren.base.interfaces.OnNextAction;
import com.galvafen.caltaren.base.interfaces.OnNextAction$$CC;

final class GroupChatController$$Lambda$54 implements OnNextAction {
    private final GroupChatController controller;

    GroupChatController$$Lambda$54(GroupChatController groupChatController) {
        this.controller = groupChatController;
    }

    @Override
    public void onNext() {
        // The no-argument form goes to the companion implementation.
        OnNextAction$$CC.onNext(this);
    }

    @Override
    public void onNext(Object value) {
        // Any type other than Boolean throws ClassCastException, and null passes through the cast.
        this.controller._lambda$showGroupTimeDialog$56$GroupChatController((Boolean) value);
    }
}
