/*
 * Forwards each Boolean delivered through OnNextAction to _lambda$null$12$ChatActivity on the
 * ChatActivity captured at construction.
 */
package com.galvafen.miao.chat;

import com.galvafen.caltaren.base.interfaces.OnNextAction;
import com.galvafen.caltaren.base.interfaces.OnNextAction$$CC;

final /* synthetic */ class ChatActivity$$Lambda$45 implements OnNextAction {
    private final ChatActivity arg$1;

    ChatActivity$$Lambda$45(ChatActivity chatActivity) {
        this.arg$1 = chatActivity;
    }

    public void onNext() {
        OnNextAction$$CC.onNext(this);
    }

    public void onNext(Object obj) {
        // A value of another type fails this cast with ClassCastException; null is passed on as
        // is.
        this.arg$1._lambda$null$12$ChatActivity((Boolean) obj);
    }
}
