/*
 * Passes each Boolean delivered through OnNextAction to _lambda$null$15$ChatTemporaryActivity on
 * the activity captured at construction.
 */
package com.galvafen.miao.circle.chat;

import com.galvafen.caltaren.base.interfaces.OnNextAction;
import com.galvafen.caltaren.base.interfaces.OnNextAction$$CC;

final class ChatTemporaryActivity$$Lambda$47 implements OnNextAction {
    private final ChatTemporaryActivity activity;

    ChatTemporaryActivity$$Lambda$47(ChatTemporaryActivity chatTemporaryActivity) {
        this.activity = chatTemporaryActivity;
    }

    public void onNext() {
        OnNextAction$$CC.onNext(this);
    }

    /**
     * A non-Boolean value throws ClassCastException at the cast.
     */
    public void onNext(Object result) {
        this.activity._lambda$null$15$ChatTemporaryActivity((Boolean) result);
    }
}
