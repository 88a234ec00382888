/*
 * Forwards a Boolean from the group time dialog to one of the controller's handlers for that
 * dialog.
 */
package com.galvafen.miao.chat.group;

import com.galvafen.caltaren.base.interfaces.OnNextAction;
import com.galvafen.caltaren.base.interfaces.OnNextAction$$CC;

final class GroupChatController$$Lambda$53 implements OnNextAction {
    private final GroupChatController controller;

    GroupChatController$$Lambda$53(GroupChatController groupChatController) {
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
        this.controller._lambda$showGroupTimeDialog$55$GroupChatController((Boolean) value);
    }
}
