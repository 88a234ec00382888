/*
 * Binds one MessageItem to a String-producing callback: each String received is passed, together
 * with that item, to _lambda$null$23$ChatTemporaryController on the captured controller.
 */
package com.galvafen.miao.circle.chat;

import com.galvafen.miao.chat.MessageItem;
import com.galvafen.caltaren.base.interfaces.OnNextAction;
import com.galvafen.caltaren.base.interfaces.OnNextAction$$CC;

final class ChatTemporaryController$$Lambda$50 implements OnNextAction {
    private final ChatTemporaryController controller;
    private final MessageItem item;

    ChatTemporaryController$$Lambda$50(ChatTemporaryController chatTemporaryController, MessageItem messageItem) {
        this.controller = chatTemporaryController;
        this.item = messageItem;
    }

    @Override
    public void onNext() {
        OnNextAction$$CC.onNext(this);
    }

    @Override
    public void onNext(Object value) {
        this.controller._lambda$null$23$ChatTemporaryController(this.item, (String) value);
    }
}
