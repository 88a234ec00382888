/*
 * Wraps an OnNextAction supplied at creation: each List value received is passed, together with
 * that stored action, to _lambda$createPhotosFragment$8$ChatTemporaryController on the captured
 * controller.
 */
package com.galvafen.miao.circle.chat;

import com.galvafen.caltaren.base.interfaces.OnNextAction;
import com.galvafen.caltaren.base.interfaces.OnNextAction$$CC;

import java.util.List;

final class ChatTemporaryController$$Lambda$7 implements OnNextAction {
    private final ChatTemporaryController controller;
    private final OnNextAction action;

    ChatTemporaryController$$Lambda$7(ChatTemporaryController chatTemporaryController, OnNextAction onNextAction) {
        this.controller = chatTemporaryController;
        this.action = onNextAction;
    }

    @Override
    public void onNext() {
        OnNextAction$$CC.onNext(this);
    }

    @Override
    public void onNext(Object value) {
        this.controller._lambda$createPhotosFragment$8$ChatTemporaryController(this.action, (List) value);
    }
}
