/*
 * Forwards one-argument OnNextAction events to the fragment it was built with, casting the value
 * to MessageItem before calling _lambda$initRecycler$8$GroupChatFragment.
 */
package com.galvafen.miao.chat.group;

import com.galvafen.miao.chat.MessageItem;
import com.galvafen.caltaren.base.interfaces.OnNextAction;
import com.galvafen.caltaren.base.interfaces.OnNextAction$$CC;

final class GroupChatFragment$$Lambda$10 implements OnNextAction {
    private final GroupChatFragment arg$1;

    GroupChatFragment$$Lambda$10(GroupChatFragment groupChatFragment) {
        this.arg$1 = groupChatFragment;
    }

    @Override
    public void onNext() {
        OnNextAction$$CC.onNext(this);
    }

    @Override
    public void onNext(Object obj) {
        // A value of any other type throws ClassCastException at this cast, before the fragment
        // method is reached.
        this.arg$1._lambda$initRecycler$8$GroupChatFragment((MessageItem) obj);
    }
}
