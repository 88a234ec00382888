/*
 * Holds only a String and no activity, and calls the static
 * _lambda$showTimeDialog$46$ChatTemporaryActivity with that string and each Boolean result.
 */
package com.galvafen.miao.circle.chat;

import com.galvafen.caltaren.base.interfaces.OnNextAction;
import com.galvafen.caltaren.base.interfaces.OnNextAction$$CC;

final class ChatTemporaryActivity$$Lambda$40 implements OnNextAction {
    private final String value;

    ChatTemporaryActivity$$Lambda$40(String value) {
        this.value = value;
    }

    public void onNext() {
        OnNextAction$$CC.onNext(this);
    }

    /**
     * The captured string is passed first and the cast result second.
     */
    public void onNext(Object result) {
        ChatTemporaryActivity._lambda$showTimeDialog$46$ChatTemporaryActivity(this.value, (Boolean) result);
    }
}
