/*
 * Passes a Boolean from the group time dialog to an instance handler on the controller given at
 * construction. The flag is forwarded exactly as received, with no checks here.
 */
package com.galvafen.miao.chat.group;

import com.galvafen.caltaren.base.interfaces.OnNextAction;
import com.galvafen.caltaren.base.interfaces.OnNextAction$$CC;

final class ShowGroupTimeDialogAction implements OnNextAction<Boolean> {

    private final GroupChatFragmentController controller;

    ShowGroupTimeDialogAction(GroupChatFragmentController controller) {
        this.controller = controller;
    }

    @Override
    public void onNext() {
        OnNextAction$$CC.onNext(this);
    }

    @Override
    public void onNext(Boolean show) {
        controller._lambda$showGroupTimeDialog$53$GroupChatFragmentController(show);
    }
}
