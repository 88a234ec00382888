/*
 * Routes each value delivered to this OnNextAction callback into the captured activity's
 * _lambda$initEditSender$9$ChatTemporaryActivity as an Editable.
 */
package com.galvafen.miao.circle.chat;

import android.text.Editable;

import com.galvafen.caltaren.base.interfaces.OnNextAction;
import com.galvafen.caltaren.base.interfaces.OnNextAction$$CC;

final class ChatTemporaryActivity$$Lambda$10 implements OnNextAction {
    private final ChatTemporaryActivity activity;

    ChatTemporaryActivity$$Lambda$10(ChatTemporaryActivity chatTemporaryActivity) {
        this.activity = chatTemporaryActivity;
    }

    public void onNext() {
        OnNextAction$$CC.onNext(this);
    }

    /**
     * A non-Editable argument makes the cast throw ClassCastException, while null passes through
     * unchanged.
     */
    public void onNext(Object editable) {
        this.activity._lambda$initEditSender$9$ChatTemporaryActivity((Editable) editable);
    }
}
