/*
 * Holds only a String and passes it, with each delivered Boolean, to the static
 * _lambda$showTimeDialog$44$ChatActivity, so no activity reference is kept.
 */
package com.galvafen.miao.chat;

import com.galvafen.caltaren.base.interfaces.OnNextAction;
import com.galvafen.caltaren.base.interfaces.OnNextAction$$CC;

final /* synthetic */ class ChatActivity$$Lambda$38 implements OnNextAction {
    private final String arg$1;

    ChatActivity$$Lambda$38(String str) {
        this.arg$1 = str;
    }

    public void onNext() {
        OnNextAction$$CC.onNext(this);
    }

    public void onNext(Object obj) {
        // The captured string always comes first, ahead of the delivered value.
        ChatActivity._lambda$showTimeDialog$44$ChatActivity(this.arg$1, (Boolean) obj);
    }
}
