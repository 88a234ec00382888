/*
 * A stateless OnNextAction that forwards each Boolean to the static
 * _lambda$null$43$ChatTemporaryActivity.
 */
package com.galvafen.miao.circle.chat;

import com.galvafen.caltaren.base.interfaces.OnNextAction;
import com.galvafen.caltaren.base.interfaces.OnNextAction$$CC;

final class ChatTemporaryActivity$$Lambda$42 implements OnNextAction {
    /**
     * No per-call state is held, so this one shared instance is reused, and the private
     * constructor blocks construction from outside the class.
     */
    static final OnNextAction $instance = new ChatTemporaryActivity$$Lambda$42();

    private ChatTemporaryActivity$$Lambda$42() {
    }

    public void onNext() {
        OnNextAction$$CC.onNext(this);
    }

    public void onNext(Object result) {
        ChatTemporaryActivity._lambda$null$43$ChatTemporaryActivity((Boolean) result);
    }
}
