/*
 * Forwards a Boolean OnNextAction result to _lambda$null$5$GroupChatFragment on the captured
 * fragment; unlike the static Boolean adapters, this one needs the fragment instance.
 */
package com.galvafen.miao.chat.group;

import com.galvafen.caltaren.base.interfaces.OnNextAction;
import com.galvafen.caltaren.base.interfaces.OnNextAction$$CC;

final class GroupChatFragment$$Lambda$47 implements OnNextAction {
    private final GroupChatFragment arg$1;

    GroupChatFragment$$Lambda$47(GroupChatFragment groupChatFragment) {
        this.arg$1 = groupChatFragment;
    }

    @Override
    public void onNext() {
        OnNextAction$$CC.onNext(this);
    }

    @Override
    public void onNext(Object obj) {
        // Each call goes to the fragment stored at construction.
        this.arg$1._lambda$null$5$GroupChatFragment((Boolean) obj);
    }
}
