/*
 * Forwards each Boolean delivered through OnNextAction to _lambda$showTimeDialog$43$ChatActivity
 * on the ChatActivity captured at construction.
 */
package com.galvafen.miao.chat;

import com.galvafen.caltaren.base.interfaces.OnNextAction;
import com.galvafen.caltaren.base.interfaces.OnNextAction$$CC;

final /* synthetic */ class ChatActivity$$Lambda$37 implements OnNextAction {
    private final ChatActivity arg$1;

    ChatActivity$$Lambda$37(ChatActivity chatActivity) {
        this.arg$1 = chatActivity;
    }

    /**
     * Only the one-argument form reaches the activity; this form defers to the OnNextAction$$CC
     * helper.
     */
    public void onNext() {
        OnNextAction$$CC.onNext(this);
    }

    public void onNext(Object obj) {
        this.arg$1._lambda$showTimeDialog$43$ChatActivity((Boolean) obj);
    }
}
