/*
 * Receives a three-part result (an Integer code, an untyped List and a card id String) and passes
 * all three, in the same order, to an instance handler on the controller it was built with.
 */
package com.galvafen.miao.chat.group;

import com.galvafen.caltaren.base.interfaces.OnNextAction3;
import com.galvafen.caltaren.base.interfaces.OnNextAction3$$CC;

import java.util.List;

final class CreateFragmentResultAction implements OnNextAction3<Integer, List, String> {

    private final GroupChatFragmentController controller;

    CreateFragmentResultAction(GroupChatFragmentController controller) {
        this.controller = controller;
    }

    @Override
    public void onNext() {
        OnNextAction3$$CC.onNext(this);
    }

    @Override
    public void onNext(Integer code, List infoList, String cardId) {
        controller._lambda$new$1$GroupChatFragmentController(code, infoList, cardId);
    }
}
