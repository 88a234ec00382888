/*
 * Delivers a Boolean result from an OnNextAction callback to the held ChatController, casting the
 * untyped value first.
 */
package com.galvafen.miao.chat;

import com.galvafen.caltaren.base.interfaces.OnNextAction;
import com.galvafen.caltaren.base.interfaces.OnNextAction$$CC;

final class ChatController$$Lambda$19 implements OnNextAction {
    private final ChatController controller;

    ChatController$$Lambda$19(ChatController chatController) {
        this.controller = chatController;
    }

    @Override
    public void onNext() {
        OnNextAction$$CC.onNext(this);
    }

    @Override
    public void onNext(Object value) {
        // null passes through the cast; any other non-Boolean value throws ClassCastException.
        this.controller._lambda$sendMessage$20$ChatController((Boolean) value);
    }
}
