/*
 * Stateless OnNextAction that forwards each delivered Boolean to the static
 * _lambda$null$41$ChatActivity and exposes a single shared instance.
 */
package com.galvafen.miao.chat;

import com.galvafen.caltaren.base.interfaces.OnNextAction;
import com.galvafen.caltaren.base.interfaces.OnNextAction$$CC;

final /* synthetic */ class ChatActivity$$Lambda$40 implements OnNextAction {
    /**
     * Built once during class initialization and reused, because nothing is captured that would
     * differ between uses.
     */
    static final OnNextAction $instance = new ChatActivity$$Lambda$40();

    private ChatActivity$$Lambda$40() {
    }

    public void onNext() {
        OnNextAction$$CC.onNext(this);
    }

    public void onNext(Object obj) {
        ChatActivity._lambda$null$41$ChatActivity((Boolean) obj);
    }
}
