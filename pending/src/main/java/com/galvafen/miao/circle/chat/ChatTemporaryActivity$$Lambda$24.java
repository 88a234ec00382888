/*
 * Adapts the three-argument OnNextAction3 callback, which carries a MessageItem, an Integer
 * position and a View, to _lambda$initRecycler$26$ChatTemporaryActivity on the captured activity.
 */
package com.galvafen.miao.circle.chat;

import android.view.View;

import com.galvafen.miao.chat.MessageItem;
import com.galvafen.caltaren.base.interfaces.OnNextAction3;
import com.galvafen.caltaren.base.interfaces.OnNextAction3$$CC;

final class ChatTemporaryActivity$$Lambda$24 implements OnNextAction3 {
    private final ChatTemporaryActivity activity;

    ChatTemporaryActivity$$Lambda$24(ChatTemporaryActivity chatTemporaryActivity) {
        this.activity = chatTemporaryActivity;
    }

    public void onNext() {
        OnNextAction3$$CC.onNext(this);
    }

    /**
     * Arguments are cast in order, so a call with (item, 3, view) reaches the activity as
     * (MessageItem, Integer 3, View).
     */
    public void onNext(Object item, Object position, Object view) {
        this.activity._lambda$initRecycler$26$ChatTemporaryActivity((MessageItem) item, (Integer) position, (View) view);
    }
}
