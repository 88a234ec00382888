/*
 * Forwards an OnNextAction value, cast to Long, to _lambda$initRecycler$17$GroupChatFragment on
 * the captured fragment.
 */
package com.galvafen.miao.chat.group;

import com.galvafen.caltaren.base.interfaces.OnNextAction;
import com.galvafen.caltaren.base.interfaces.OnNextAction$$CC;

final class GroupChatFragment$$Lambda$19 implements OnNextAction {
    private final GroupChatFragment arg$1;

    GroupChatFragment$$Lambda$19(GroupChatFragment groupChatFragment) {
        this.arg$1 = groupChatFragment;
    }

    @Override
    public void onNext() {
        OnNextAction$$CC.onNext(this);
    }

    @Override
    public void onNext(Object obj) {
        // Any value that is not a Long throws ClassCastException here, before the fragment method
        // runs.
        this.arg$1._lambda$initRecycler$17$GroupChatFragment((Long) obj);
    }
}
