/*
 * Adapts a one-value OnNextAction callback to the held ChatController, casting the value to
 * Boolean before handing it on.
 */
package com.galvafen.miao.chat;

import com.galvafen.caltaren.base.interfaces.OnNextAction;
import com.galvafen.caltaren.base.interfaces.OnNextAction$$CC;

final class ChatController$$Lambda$11 implements OnNextAction {
    private final ChatController controller;

    ChatController$$Lambda$11(ChatController chatController) {
        this.controller = chatController;
    }

    @Override
    public void onNext() {
        // The no-argument variant is routed to the shared OnNextAction$$CC helper rather than to
        // the controller.
        OnNextAction$$CC.onNext(this);
    }

    @Override
    public void onNext(Object value) {
        this.controller._lambda$createVoiceFragment$12$ChatController((Boolean) value);
    }
}
