/*
 * Binds a ChatController and a MessageItem so that a String arriving through OnNextAction reaches
 * the controller paired with that item.
 */
package com.galvafen.miao.chat;

import com.galvafen.caltaren.base.interfaces.OnNextAction;
import com.galvafen.caltaren.base.interfaces.OnNextAction$$CC;

final class ChatController$$Lambda$51 implements OnNextAction {
    private final ChatController controller;
    private final MessageItem item;

    ChatController$$Lambda$51(ChatController chatController, MessageItem messageItem) {
        this.controller = chatController;
        this.item = messageItem;
    }

    @Override
    public void onNext() {
        OnNextAction$$CC.onNext(this);
    }

    @Override
    public void onNext(Object value) {
        // The item comes first and the cast String second; a non-String value throws
        // ClassCastException.
        this.controller._lambda$null$24$ChatController(this.item, (String) value);
    }
}
