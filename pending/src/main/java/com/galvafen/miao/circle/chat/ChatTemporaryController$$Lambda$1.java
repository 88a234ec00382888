/*
 * Adapts the three-argument OnNextAction3 callback to ChatTemporaryController: each call casts its
 * values to Integer, List and String and hands them, in that order, to
 * _lambda$new$1$ChatTemporaryController on the captured controller.
 */
package com.galvafen.miao.circle.chat;

import com.galvafen.caltaren.base.interfaces.OnNextAction3;
import com.galvafen.caltaren.base.interfaces.OnNextAction3$$CC;

import java.util.List;

final class ChatTemporaryController$$Lambda$1 implements OnNextAction3 {
    private final ChatTemporaryController controller;

    ChatTemporaryController$$Lambda$1(ChatTemporaryController chatTemporaryController) {
        this.controller = chatTemporaryController;
    }

    @Override
    public void onNext() {
        OnNextAction3$$CC.onNext(this);
    }

    @Override
    public void onNext(Object first, Object second, Object third) {
        this.controller._lambda$new$1$ChatTemporaryController((Integer) first, (List) second, (String) third);
    }
}
