/*
 * Binds a ChatTemporaryActivity so that an OnNextAction source can hand it a MessageItem through
 * _lambda$initRecycler$19$ChatTemporaryActivity.
 */
package com.galvafen.miao.circle.chat;

import com.galvafen.miao.chat.MessageItem;
import com.galvafen.caltaren.base.interfaces.OnNextAction;
import com.galvafen.caltaren.base.interfaces.OnNextAction$$CC;

final class ChatTemporaryActivity$$Lambda$17 implements OnNextAction {
    private final ChatTemporaryActivity activity;

    ChatTemporaryActivity$$Lambda$17(ChatTemporaryActivity chatTemporaryActivity) {
        this.activity = chatTemporaryActivity;
    }

    public void onNext() {
        OnNextAction$$CC.onNext(this);
    }

    /**
     * The argument is cast to MessageItem, so any other type throws ClassCastException, while null
     * is forwarded as is.
     */
    public void onNext(Object item) {
        this.activity._lambda$initRecycler$19$ChatTemporaryActivity((MessageItem) item);
    }
}
