/*
 * Forwards each MessageItem delivered through OnNextAction to _lambda$initRecycler$18$ChatActivity
 * on the ChatActivity captured at construction.
 */
package com.galvafen.miao.chat;

import com.galvafen.caltaren.base.interfaces.OnNextAction;
import com.galvafen.caltaren.base.interfaces.OnNextAction$$CC;

final /* synthetic */ class ChatActivity$$Lambda$16 implements OnNextAction {
    private final ChatActivity arg$1;

    ChatActivity$$Lambda$16(ChatActivity chatActivity) {
        this.arg$1 = chatActivity;
    }

    public void onNext() {
        OnNextAction$$CC.onNext(this);
    }

    public void onNext(Object obj) {
        // This callback holds a strong reference to the activity, so the activity stays reachable
        // for as long as the callback is held.
        this.arg$1._lambda$initRecycler$18$ChatActivity((MessageItem) obj);
    }
}
