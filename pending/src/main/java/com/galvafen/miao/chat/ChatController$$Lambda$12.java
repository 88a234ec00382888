/*
 * Wraps a ChatController so that a one-value OnNextAction callback delivers its Boolean result to
 * the controller.
 */
package com.galvafen.miao.chat;

import com.galvafen.caltaren.base.interfaces.OnNextAction;
import com.galvafen.caltaren.base.interfaces.OnNextAction$$CC;

final class ChatController$$Lambda$12 implements OnNextAction {
    private final ChatController controller;

    ChatController$$Lambda$12(ChatController chatController) {
        this.controller = chatController;
    }

    @Override
    public void onNext() {
        OnNextAction$$CC.onNext(this);
    }

    @Override
    public void onNext(Object value) {
        // A non-Boolean value throws ClassCastException here; null passes through the cast
        // unchanged.
        this.controller._lambda$createVoiceFragment$13$ChatController((Boolean) value);
    }
}
