/*
 * Has the same shape as HandleMessageAction but is bound to
 * _lambda$handleMessage$30$GroupChatFragmentController instead, so the two instances are not
 * interchangeable.
 */
package com.galvafen.miao.chat.group;

import com.galvafen.caltaren.base.interfaces.OnNextAction;
import com.galvafen.caltaren.base.interfaces.OnNextAction$$CC;

import java.util.List;

final class HandleMessageAction2 implements OnNextAction<List> {

    static final OnNextAction<List> INSTANCE = new HandleMessageAction2();

    private HandleMessageAction2() {
    }

    @Override
    public void onNext() {
        OnNextAction$$CC.onNext(this);
    }

    @Override
    public void onNext(List messageItems) {
        GroupChatFragmentController._lambda$handleMessage$30$GroupChatFragmentController(messageItems);
    }
}
