/*
 * Single shared OnNextAction with no state that forwards a delivered List to a static
 * ChatController method.
 */
package com.galvafen.miao.chat;

import com.galvafen.caltaren.base.interfaces.OnNextAction;
import com.galvafen.caltaren.base.interfaces.OnNextAction$$CC;

import java.util.List;

final class ChatController$$Lambda$6 implements OnNextAction {
    static final OnNextAction $instance = new ChatController$$Lambda$6();

    private ChatController$$Lambda$6() {
    }

    @Override
    public void onNext() {
        OnNextAction$$CC.onNext(this);
    }

    @Override
    public void onNext(Object value) {
        // A non-List value throws ClassCastException; null passes through.
        ChatController._lambda$syncMqttGroupMessage$7$ChatController((List) value);
    }
}
