/*
 * Pairs a ChatController with one MessageItem so that an Integer delivered through OnNextAction
 * reaches the controller together with that item.
 */
package com.galvafen.miao.chat;

import com.galvafen.caltaren.base.interfaces.OnNextAction;
import com.galvafen.caltaren.base.interfaces.OnNextAction$$CC;

final class ChatController$$Lambda$23 implements OnNextAction {
    private final ChatController controller;
    private final MessageItem item;

    ChatController$$Lambda$23(ChatController chatController, MessageItem messageItem) {
        this.controller = chatController;
        this.item = messageItem;
    }

    @Override
    public void onNext() {
        OnNextAction$$CC.onNext(this);
    }

    @Override
    public void onNext(Object value) {
        // The captured item goes first and the cast Integer second, matching the controller
        // method's parameter order.
        this.controller._lambda$playVoiceSound$25$ChatController(this.item, (Integer) value);
    }
}
