/*
 * Three-value OnNextAction3 adapter that casts its arguments to MessageItem, Integer and View and
 * passes them in that order to _lambda$initRecycler$25$ChatActivity on the captured activity.
 */
package com.galvafen.miao.chat;

import android.view.View;

import com.galvafen.caltaren.base.interfaces.OnNextAction3;
import com.galvafen.caltaren.base.interfaces.OnNextAction3$$CC;

final /* synthetic */ class ChatActivity$$Lambda$23 implements OnNextAction3 {
    private final ChatActivity arg$1;

    ChatActivity$$Lambda$23(ChatActivity chatActivity) {
        this.arg$1 = chatActivity;
    }

    public void onNext() {
        OnNextAction3$$CC.onNext(this);
    }

    public void onNext(Object obj, Object obj2, Object obj3) {
        // The argument order is fixed, so callers must supply item, Integer and View exactly in
        // this sequence.
        this.arg$1._lambda$initRecycler$25$ChatActivity((MessageItem) obj, (Integer) obj2, (View) obj3);
    }
}
