/*
 * Forwards the value from an OnNextAction callback to the held ChatController without casting it.
 */
package com.galvafen.miao.chat;

import com.galvafen.caltaren.base.interfaces.OnNextAction;
import com.galvafen.caltaren.base.interfaces.OnNextAction$$CC;

final class ChatController$$Lambda$9 implements OnNextAction {
    private final ChatController controller;

    ChatController$$Lambda$9(ChatController chatController) {
        this.controller = chatController;
    }

    @Override
    public void onNext() {
        OnNextAction$$CC.onNext(this);
    }

    @Override
    public void onNext(Object value) {
        // Unlike the sibling adapters, no cast is done here, so any value type, or null, reaches
        // the controller as is.
        this.controller._lambda$createVoiceFragment$10$ChatController(value);
    }
}
