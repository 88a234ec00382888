/*
 * Holds a ChatController and a List so that a Boolean delivered through OnNextAction reaches the
 * controller alongside that list.
 */
package com.galvafen.miao.chat;

import com.galvafen.caltaren.base.interfaces.OnNextAction;
import com.galvafen.caltaren.base.interfaces.OnNextAction$$CC;

import java.util.List;

final class ChatController$$Lambda$53 implements OnNextAction {
    private final ChatController controller;
    /**
     * The same list reference given at construction is passed on every onNext(Object) call.
     */
    private final List list;

    ChatController$$Lambda$53(ChatController chatController, List list) {
        this.controller = chatController;
        this.list = list;
    }

    @Override
    public void onNext() {
        OnNextAction$$CC.onNext(this);
    }

    @Override
    public void onNext(Object value) {
        this.controller._lambda$null$0$ChatController(this.list, (Boolean) value);
    }
}
