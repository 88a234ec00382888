/*
 * Routes an OnNextAction3 call carrying a MessageItem, an Integer position and a View to
 * _lambda$initRecycler$28$ChatTemporaryActivity on the captured activity.
 */
package com.galvafen.miao.circle.chat;

import android.view.View;

import com.galvafen.miao.chat.MessageItem;
import com.galvafen.caltaren.base.interfaces.OnNextAction3;
import com.galvafen.caltaren.base.interfaces.OnNextAction3$$CC;

final class ChatTemporaryActivity$$Lambda$26 implements OnNextAction3 {
    private final ChatTemporaryActivity activity;

    ChatTemporaryActivity$$Lambda$26(ChatTemporaryActivity chatTemporaryActivity) {
        this.activity = chatTemporaryActivity;
    }

    public void onNext() {
        OnNextAction3$$CC.onNext(this);
    }

    /**
     * The position arrives as an Object and stays a boxed Integer here, so any unboxing happens
     * inside the activity method.
     */
    public void onNext(Object item, Object position, Object view) {
        this.activity._lambda$initRecycler$28$ChatTemporaryActivity((MessageItem) item, (Integer) position, (View) view);
    }
}
