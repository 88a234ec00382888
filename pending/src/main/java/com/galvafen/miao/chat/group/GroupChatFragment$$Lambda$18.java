/*
 * Delivers single MessageItem events from an OnNextAction source to
 * _lambda$initRecycler$16$GroupChatFragment on the fragment passed to the constructor.
 */
package com.galvafen.miao.chat.group;

import com.galvafen.miao.chat.MessageItem;
import com.galvafen.caltaren.base.interfaces.OnNextAction;
import com.galvafen.caltaren.base.interfaces.OnNextAction$$CC;

final class GroupChatFragment$$Lambda$18 implements OnNextAction {
    private final GroupChatFragment arg$1;

    GroupChatFragment$$Lambda$18(GroupChatFragment groupChatFragment) {
        // The fragment reference is fixed here for the adapter's lifetime, so every event reaches
        // this same fragment instance.
        this.arg$1 = groupChatFragment;
    }

    @Override
    public void onNext() {
        OnNextAction$$CC.onNext(this);
    }

    @Override
    public void onNext(Object obj) {
        this.arg$1._lambda$initRecycler$16$GroupChatFragment((MessageItem) obj);
    }
}
