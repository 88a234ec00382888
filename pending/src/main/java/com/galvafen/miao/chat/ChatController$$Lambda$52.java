/*
 * Stateless OnNextAction, shared through $instance, that casts the delivered value to List and
 * passes it to a static ChatController method.
 */
package com.galvafen.miao.chat;

import com.galvafen.caltaren.base.interfaces.OnNextAction;
import com.galvafen.caltaren.base.interfaces.OnNextAction$$CC;

import java.util.List;

final class ChatController$$Lambda$52 implements OnNextAction {
    static final OnNextAction $instance = new ChatController$$Lambda$52();

    private ChatController$$Lambda$52() {
    }

    @Override
    public void onNext() {
        OnNextAction$$CC.onNext(this);
    }

    @Override
    public void onNext(Object value) {
        // The List is raw, so element types are not checked here.
        ChatController._lambda$null$4$ChatController((List) value);
    }
}
