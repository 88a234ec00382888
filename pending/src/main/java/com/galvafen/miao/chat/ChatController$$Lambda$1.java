/*
 * Bridges a three-value OnNextAction3 callback to the held ChatController, casting the values to
 * Integer, List and String before passing them on in the same order.
 */
package com.galvafen.miao.chat;

import com.galvafen.caltaren.base.interfaces.OnNextAction3;
import com.galvafen.caltaren.base.interfaces.OnNextAction3$$CC;

import java.util.List;

final class ChatController$$Lambda$1 implements OnNextAction3 {
    private final ChatController controller;

    ChatController$$Lambda$1(ChatController chatController) {
        this.controller = chatController;
    }

    @Override
    public void onNext() {
        OnNextAction3$$CC.onNext(this);
    }

    @Override
    public void onNext(Object first, Object second, Object third) {
        // A value of another type throws ClassCastException here; null passes through the casts
        // unchanged.
        this.controller._lambda$new$1$ChatController((Integer) first, (List) second, (String) third);
    }
}
