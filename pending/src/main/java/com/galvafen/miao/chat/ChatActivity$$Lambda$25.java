/*
 * Forwards each List delivered through OnNextAction to _lambda$initKPS$27$ChatActivity on the
 * ChatActivity captured at construction.
 */
package com.galvafen.miao.chat;

import com.galvafen.caltaren.base.interfaces.OnNextAction;
import com.galvafen.caltaren.base.interfaces.OnNextAction$$CC;

import java.util.List;

final /* synthetic */ class ChatActivity$$Lambda$25 implements OnNextAction {
    private final ChatActivity arg$1;

    ChatActivity$$Lambda$25(ChatActivity chatActivity) {
        this.arg$1 = chatActivity;
    }

    public void onNext() {
        OnNextAction$$CC.onNext(this);
    }

    public void onNext(Object obj) {
        // The cast is to the raw List type, so the element types are not checked at this point.
        this.arg$1._lambda$initKPS$27$ChatActivity((List) obj);
    }
}
