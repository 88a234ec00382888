/*
 * Forwards a List given to onNext(data) to the controller, together with the OnNextAction fixed at
 * construction.
 */
package com.galvafen.miao.chat.group;

import com.galvafen.caltaren.base.interfaces.OnNextAction;
import com.galvafen.caltaren.base.interfaces.OnNextAction$$CC;

import java.util.List;

final class GroupChatPhotosCompleteAction implements OnNextAction {
    private final GroupChatController controller;
    /**
     * Passed unchanged to the controller on every onNext(data) call and never invoked here.
     */
    private final OnNextAction action;

    GroupChatPhotosCompleteAction(GroupChatController controller, OnNextAction action) {
        this.controller = controller;
        this.action = action;
    }

    @Override
    public void onNext() {
        OnNextAction$$CC.onNext(this);
    }

    @Override
    public void onNext(Object data) {
        // A null data passes the cast and reaches the controller as null; a non-List throws
        // ClassCastException.
        controller._lambda$createPhotosFragment$6$GroupChatController(action, (List) data);
    }
}
