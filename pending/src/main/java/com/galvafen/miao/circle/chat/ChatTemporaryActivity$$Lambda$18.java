/*
 * Adapts the two-argument OnNextAction2 callback to _lambda$initRecycler$20$ChatTemporaryActivity,
 * pairing a MessageItem with an AnimationDrawable on the captured activity.
 */
package com.galvafen.miao.circle.chat;

import android.graphics.drawable.AnimationDrawable;

import com.galvafen.miao.chat.MessageItem;
import com.galvafen.caltaren.base.interfaces.OnNextAction2;
import com.galvafen.caltaren.base.interfaces.OnNextAction2$$CC;

final class ChatTemporaryActivity$$Lambda$18 implements OnNextAction2 {
    private final ChatTemporaryActivity activity;

    ChatTemporaryActivity$$Lambda$18(ChatTemporaryActivity chatTemporaryActivity) {
        this.activity = chatTemporaryActivity;
    }

    /**
     * This zero-argument form calls OnNextAction2$$CC with this callback, not the activity
     * directly.
     */
    public void onNext() {
        OnNextAction2$$CC.onNext(this);
    }

    /**
     * Arguments keep their order, with the first cast to MessageItem and the second to
     * AnimationDrawable, and a wrong type in either throws ClassCastException.
     */
    public void onNext(Object item, Object animation) {
        this.activity._lambda$initRecycler$20$ChatTemporaryActivity((MessageItem) item, (AnimationDrawable) animation);
    }
}
