/*
 * Connects a Boolean result from an OnNextAction source to
 * _lambda$onCreate$1$ChatTemporaryActivity on the captured activity.
 */
package com.galvafen.miao.circle.chat;

import com.galvafen.caltaren.base.interfaces.OnNextAction;
import com.galvafen.caltaren.base.interfaces.OnNextAction$$CC;

final class ChatTemporaryActivity$$Lambda$2 implements OnNextAction {
    private final ChatTemporaryActivity activity;

    ChatTemporaryActivity$$Lambda$2(ChatTemporaryActivity chatTemporaryActivity) {
        this.activity = chatTemporaryActivity;
    }

    public void onNext() {
        OnNextAction$$CC.onNext(this);
    }

    /**
     * The argument must be a Boolean or the cast fails, and a null result is forwarded without
     * being unboxed here.
     */
    public void onNext(Object result) {
        this.activity._lambda$onCreate$1$ChatTemporaryActivity((Boolean) result);
    }
}
