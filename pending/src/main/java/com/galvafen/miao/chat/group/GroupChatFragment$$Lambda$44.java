/*
 * Sends a Boolean from an OnNextAction event to the static _lambda$null$28$GroupChatFragment, with
 * one stateless $instance shared by all callers.
 */
package com.galvafen.miao.chat.group;

import com.galvafen.caltaren.base.interfaces.OnNextAction;
import com.galvafen.caltaren.base.interfaces.OnNextAction$$CC;

final class GroupChatFragment$$Lambda$44 implements OnNextAction {
    static final OnNextAction $instance = new GroupChatFragment$$Lambda$44();

    private GroupChatFragment$$Lambda$44() {
    }

    @Override
    public void onNext() {
        OnNextAction$$CC.onNext(this);
    }

    @Override
    public void onNext(Object obj) {
        // A non-Boolean value throws ClassCastException here, before the static method runs.
        GroupChatFragment._lambda$null$28$GroupChatFragment((Boolean) obj);
    }
}
