/*
 * Relays a Boolean result from OnNextAction to _lambda$recordInitial$23$GroupChatFragment on the
 * fragment captured in arg$1.
 */
package com.galvafen.miao.chat.group;

import com.galvafen.caltaren.base.interfaces.OnNextAction;
import com.galvafen.caltaren.base.interfaces.OnNextAction$$CC;

final class GroupChatFragment$$Lambda$24 implements OnNextAction {
    private final GroupChatFragment arg$1;

    GroupChatFragment$$Lambda$24(GroupChatFragment groupChatFragment) {
        this.arg$1 = groupChatFragment;
    }

    @Override
    public void onNext() {
        // Only the one-argument onNext reaches the fragment; this no-argument form goes to
        // OnNextAction$$CC.onNext.
        OnNextAction$$CC.onNext(this);
    }

    @Override
    public void onNext(Object obj) {
        this.arg$1._lambda$recordInitial$23$GroupChatFragment((Boolean) obj);
    }
}
