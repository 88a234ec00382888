/*
 * Forwards each OnNextAction value, cast to Boolean, to
 * _lambda$recordInitial$17$ChatTemporaryActivity on the activity captured at construction.
 */
package com.galvafen.miao.circle.chat;

import com.galvafen.caltaren.base.interfaces.OnNextAction;
import com.galvafen.caltaren.base.interfaces.OnNextAction$$CC;

final class ChatTemporaryActivity$$Lambda$15 implements OnNextAction {
    private final ChatTemporaryActivity activity;

    ChatTemporaryActivity$$Lambda$15(ChatTemporaryActivity chatTemporaryActivity) {
        this.activity = chatTemporaryActivity;
    }

    public void onNext() {
        OnNextAction$$CC.onNext(this);
    }

    /**
     * A non-Boolean argument makes the cast throw ClassCastException before the activity is
     * reached.
     */
    public void onNext(Object result) {
        this.activity._lambda$recordInitial$17$ChatTemporaryActivity((Boolean) result);
    }
}
