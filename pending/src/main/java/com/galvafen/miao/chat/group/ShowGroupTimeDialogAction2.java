/*
 * Has the same shape as ShowGroupTimeDialogAction but is bound to
 * _lambda$showGroupTimeDialog$54$GroupChatFragmentController, so swapping the two sends the flag
 * to a different handler.
 */
package com.galvafen.miao.chat.group;

import com.galvafen.caltaren.base.interfaces.OnNextAction;
import com.galvafen.caltaren.base.interfaces.OnNextAction$$CC;

final class ShowGroupTimeDialogAction2 implements OnNextAction<Boolean> {

    private final GroupChatFragmentController controller;

    ShowGroupTimeDialogAction2(GroupChatFragmentController controller) {
        this.controller = controller;
    }

    @Override
    public void onNext() {
        OnNextAction$$CC.onNext(this);
    }

    @Override
    public void onNext(Boolean show) {
        controller._lambda$showGroupTimeDialog$54$GroupChatFragmentController(show);
    }
}
