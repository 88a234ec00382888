/*
 * Holds a ChatController and another OnNextAction, and on each delivered List calls the controller
 * with that action and the list.
 */
package com.galvafen.miao.chat;

import com.galvafen.caltaren.base.interfaces.OnNextAction;
import com.galvafen.caltaren.base.interfaces.OnNextAction$$CC;

import java.util.List;

final class ChatController$$Lambda$8 implements OnNextAction {
    private final ChatController controller;
    /**
     * Not called by this class; it goes to the controller as the first argument.
     */
    private final OnNextAction action;

    ChatController$$Lambda$8(ChatController chatController, OnNextAction onNextAction) {
        this.controller = chatController;
        this.action = onNextAction;
    }

    @Override
    public void onNext() {
        OnNextAction$$CC.onNext(this);
    }

    @Override
    public void onNext(Object value) {
        this.controller._lambda$createPhotosFragment$9$ChatController(this.action, (List) value);
    }
}
