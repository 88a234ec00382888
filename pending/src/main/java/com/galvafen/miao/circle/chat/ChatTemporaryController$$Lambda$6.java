/*
 * Routes a List result from an OnNextAction callback to
 * _lambda$createPhotosFragment$7$ChatTemporaryController on the controller captured at
 * construction.
 */
package com.galvafen.miao.circle.chat;

import com.galvafen.caltaren.base.interfaces.OnNextAction;
import com.galvafen.caltaren.base.interfaces.OnNextAction$$CC;

import java.util.List;

final class ChatTemporaryController$$Lambda$6 implements OnNextAction {
    private final ChatTemporaryController controller;

    ChatTemporaryController$$Lambda$6(ChatTemporaryController chatTemporaryController) {
        this.controller = chatTemporaryController;
    }

    @Override
    public void onNext() {
        OnNextAction$$CC.onNext(this);
    }

    @Override
    public void onNext(Object value) {
        this.controller._lambda$createPhotosFragment$7$ChatTemporaryController((List) value);
    }
}
