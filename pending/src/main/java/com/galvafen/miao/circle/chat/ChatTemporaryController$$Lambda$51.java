/*
 * Stateless callback that passes a List result to the static
 * _lambda$null$4$ChatTemporaryController.
 */
package com.galvafen.miao.circle.chat;

import com.galvafen.caltaren.base.interfaces.OnNextAction;
import com.galvafen.caltaren.base.interfaces.OnNextAction$$CC;

import java.util.List;

final class ChatTemporaryController$$Lambda$51 implements OnNextAction {
    /**
     * One shared instance serves all callers; the private constructor prevents others.
     */
    static final OnNextAction $instance = new ChatTemporaryController$$Lambda$51();

    private ChatTemporaryController$$Lambda$51() {
    }

    @Override
    public void onNext() {
        OnNextAction$$CC.onNext(this);
    }

    @Override
    public void onNext(Object value) {
        ChatTemporaryController._lambda$null$4$ChatTemporaryController((List) value);
    }
}
