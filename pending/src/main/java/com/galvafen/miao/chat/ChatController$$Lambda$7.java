/*
 * Passes a List delivered through OnNextAction to the held ChatController, casting the untyped
 * value first.
 */
package com.galvafen.miao.chat;

import com.galvafen.caltaren.base.interfaces.OnNextAction;
import com.galvafen.caltaren.base.interfaces.OnNextAction$$CC;

import java.util.List;

final class ChatController$$Lambda$7 implements OnNextAction {
    private final ChatController controller;

    ChatController$$Lambda$7(ChatController chatController) {
        this.controller = chatController;
    }

    @Override
    public void onNext() {
        OnNextAction$$CC.onNext(this);
    }

    @Override
    public void onNext(Object value) {
        // The raw List cast checks only the container type, not its elements.
        this.controller._lambda$createPhotosFragment$8$ChatController((List) value);
    }
}
