/*
 * Forwards each Editable delivered through OnNextAction to _lambda$initEditSender$6$ChatActivity
 * on the ChatActivity captured at construction.
 */
package com.galvafen.miao.chat;

import android.text.Editable;

import com.galvafen.caltaren.base.interfaces.OnNextAction;
import com.galvafen.caltaren.base.interfaces.OnNextAction$$CC;

final /* synthetic */ class ChatActivity$$Lambda$7 implements OnNextAction {
    private final ChatActivity arg$1;

    ChatActivity$$Lambda$7(ChatActivity chatActivity) {
        this.arg$1 = chatActivity;
    }

    public void onNext() {
        OnNextAction$$CC.onNext(this);
    }

    public void onNext(Object obj) {
        // The value must be an Editable, otherwise the cast throws before the activity is called.
        this.arg$1._lambda$initEditSender$6$ChatActivity((Editable) obj);
    }
}
