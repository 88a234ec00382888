/*
 * Adapts an OnNextAction callback to ChatActivity by casting each delivered value to Boolean and
 * passing it to _lambda$recordInitial$14$ChatActivity on the activity captured at construction.
 */
package com.galvafen.miao.chat;

import com.galvafen.caltaren.base.interfaces.OnNextAction;
import com.galvafen.caltaren.base.interfaces.OnNextAction$$CC;

final /* synthetic */ class ChatActivity$$Lambda$12 implements OnNextAction {
    private final ChatActivity arg$1;

    ChatActivity$$Lambda$12(ChatActivity chatActivity) {
        this.arg$1 = chatActivity;
    }

    public void onNext() {
        OnNextAction$$CC.onNext(this);
    }

    public void onNext(Object obj) {
        // A value that is not a Boolean throws ClassCastException here, while null passes through
        // the cast unchanged.
        this.arg$1._lambda$recordInitial$14$ChatActivity((Boolean) obj);
    }
}
