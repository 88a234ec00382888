/*
 * Two-value OnNextAction2 adapter that casts its pair to MessageItem and AnimationDrawable and
 * hands both, in that order, to _lambda$initRecycler$17$ChatActivity on the captured activity.
 */
package com.galvafen.miao.chat;

import android.graphics.drawable.AnimationDrawable;

import com.galvafen.caltaren.base.interfaces.OnNextAction2;
import com.galvafen.caltaren.base.interfaces.OnNextAction2$$CC;

final /* synthetic */ class ChatActivity$$Lambda$15 implements OnNextAction2 {
    private final ChatActivity arg$1;

    ChatActivity$$Lambda$15(ChatActivity chatActivity) {
        this.arg$1 = chatActivity;
    }

    public void onNext() {
        OnNextAction2$$CC.onNext(this);
    }

    /**
     * Order matters: if the values arrive swapped, the first cast throws ClassCastException before
     * the activity is reached.
     */
    public void onNext(Object obj, Object obj2) {
        this.arg$1._lambda$initRecycler$17$ChatActivity((MessageItem) obj, (AnimationDrawable) obj2);
    }
}
