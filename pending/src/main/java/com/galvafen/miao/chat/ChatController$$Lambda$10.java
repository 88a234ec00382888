/*
 * Forwards a three-value OnNextAction3 callback to the held ChatController, casting the values to
 * Long, String and Integer in that order.
 */
package com.galvafen.miao.chat;

import com.galvafen.caltaren.base.interfaces.OnNextAction3;
import com.galvafen.caltaren.base.interfaces.OnNextAction3$$CC;

final class ChatController$$Lambda$10 implements OnNextAction3 {
    private final ChatController controller;

    ChatController$$Lambda$10(ChatController chatController) {
        this.controller = chatController;
    }

    @Override
    public void onNext() {
        OnNextAction3$$CC.onNext(this);
    }

    @Override
    public void onNext(Object first, Object second, Object third) {
        // Argument order matters: swapping the first and third values would make the casts throw
        // ClassCastException.
        this.controller._lambda$createVoiceFragment$11$ChatController((Long) first, (String) second, (Integer) third);
    }
}
