/*
 * Pairs a List captured at construction with a later Boolean result: each call passes that list
 * and the cast Boolean to _lambda$null$0$ChatTemporaryController on the captured controller.
 */
package com.galvafen.miao.circle.chat;

import com.galvafen.caltaren.base.interfaces.OnNextAction;
import com.galvafen.caltaren.base.interfaces.OnNextAction$$CC;

import java.util.List;

final class ChatTemporaryController$$Lambda$52 implements OnNextAction {
    private final ChatTemporaryController controller;
    private final List list;

    ChatTemporaryController$$Lambda$52(ChatTemporaryController chatTemporaryController, List list) {
        this.controller = chatTemporaryController;
        this.list = list;
    }

    @Override
    public void onNext() {
        OnNextAction$$CC.onNext(this);
    }

    @Override
    public void onNext(Object value) {
        this.controller._lambda$null$0$ChatTemporaryController(this.list, (Boolean) value);
    }
}
