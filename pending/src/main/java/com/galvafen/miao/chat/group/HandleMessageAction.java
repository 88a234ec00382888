/*
 * Passes a raw List of message items straight to a static controller handler. Because it has no
 * fields, the single INSTANCE can serve every call.
 */
package com.galvafen.miao.chat.group;

import com.galvafen.caltaren.base.interfaces.OnNextAction;
import com.galvafen.caltaren.base.interfaces.OnNextAction$$CC;

import java.util.List;

final class HandleMessageAction implements OnNextAction<List> {

    static final OnNextAction<List> INSTANCE = new HandleMessageAction();

    private HandleMessageAction() {
    }

    @Override
    public void onNext() {
        OnNextAction$$CC.onNext(this);
    }

    @Override
    public void onNext(List items) {
        GroupChatFragmentController._lambda$handleMessage$29$GroupChatFragmentController(items);
    }
}
