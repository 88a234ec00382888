/*
 * Forwards a Boolean result from an OnNextAction callback to
 * _lambda$sendMessage$19$ChatTemporaryController on the controller captured at construction.
 */
package com.galvafen.miao.circle.chat;

import com.galvafen.caltaren.base.interfaces.OnNextAction;
import com.galvafen.caltaren.base.interfaces.OnNextAction$$CC;

final class ChatTemporaryController$$Lambda$18 implements OnNextAction {
    private final ChatTemporaryController controller;

    ChatTemporaryController$$Lambda$18(ChatTemporaryController chatTemporaryController) {
        this.controller = chatTemporaryController;
    }

    @Override
    public void onNext() {
        OnNextAction$$CC.onNext(this);
    }

    @Override
    public void onNext(Object value) {
        this.controller._lambda$sendMessage$19$ChatTemporaryController((Boolean) value);
    }
}
