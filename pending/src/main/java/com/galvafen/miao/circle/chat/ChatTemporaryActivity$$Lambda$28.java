/*
 * Feeds a list delivered through OnNextAction into _lambda$initKPS$30$ChatTemporaryActivity on the
 * captured activity.
 */
package com.galvafen.miao.circle.chat;

import com.galvafen.caltaren.base.interfaces.OnNextAction;
import com.galvafen.caltaren.base.interfaces.OnNextAction$$CC;

import java.util.List;

final class ChatTemporaryActivity$$Lambda$28 implements OnNextAction {
    private final ChatTemporaryActivity activity;

    ChatTemporaryActivity$$Lambda$28(ChatTemporaryActivity chatTemporaryActivity) {
        this.activity = chatTemporaryActivity;
    }

    public void onNext() {
        OnNextAction$$CC.onNext(this);
    }

    /**
     * The cast is to a raw List, so element types are not checked here, and an empty list is
     * forwarded as is.
     */
    public void onNext(Object list) {
        this.activity._lambda$initKPS$30$ChatTemporaryActivity((List) list);
    }
}
