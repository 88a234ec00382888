/*
 * Adapts a three-argument callback to the controller by passing its Integer, List and String
 * values, in that order, to one controller handler.
 */
package com.galvafen.miao.chat.group;

import com.galvafen.caltaren.base.interfaces.OnNextAction3;
import com.galvafen.caltaren.base.interfaces.OnNextAction3$$CC;

import java.util.List;

final class GroupChatController$$Lambda$1 implements OnNextAction3 {
    /**
     * Controller that receives every three-argument call, fixed when the callback is built.
     */
    private final GroupChatController controller;

    GroupChatController$$Lambda$1(GroupChatController groupChatController) {
        this.controller = groupChatController;
    }

    @Override
    public void onNext() {
        // The no-argument form goes to the interface's companion implementation and never reaches
        // the controller.
        OnNextAction3$$CC.onNext(this);
    }

    @Override
    public void onNext(Object first, Object second, Object third) {
        // A value of the wrong type throws ClassCastException here, while nulls pass through the
        // casts unchanged.
        this.controller._lambda$new$0$GroupChatController((Integer) first, (List) second, (String) third);
    }
}
