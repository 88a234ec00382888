/*
 * Turns an OnNextAction callback into a call on the held ChatController, casting the delivered
 * value to MessageUser.Response.
 */
package com.galvafen.miao.chat;

import com.galvafen.caltaren.base.interfaces.OnNextAction;
import com.galvafen.caltaren.base.interfaces.OnNextAction$$CC;
import com.galvafen.mini.api.business.message.MessageUser;

final class ChatController$$Lambda$4 implements OnNextAction {
    /**
     * Set once in the constructor, so every callback goes to this same controller.
     */
    private final ChatController controller;

    ChatController$$Lambda$4(ChatController chatController) {
        this.controller = chatController;
    }

    @Override
    public void onNext() {
        OnNextAction$$CC.onNext(this);
    }

    @Override
    public void onNext(Object value) {
        this.controller._lambda$syncServerMessage$5$ChatController((MessageUser.Response) value);
    }
}
