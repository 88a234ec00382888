/*
 * Routes a Boolean OnNextAction result to the static
 * _lambda$checkImagePermission$27$GroupChatFragment, so no fragment instance is needed.
 */
package com.galvafen.miao.chat.group;

import com.galvafen.caltaren.base.interfaces.OnNextAction;
import com.galvafen.caltaren.base.interfaces.OnNextAction$$CC;

final class GroupChatFragment$$Lambda$28 implements OnNextAction {
    /**
     * One shared instance serves every caller, and the private constructor keeps it the only one;
     * the adapter has no fields, so nothing is shared between calls.
     */
    static final OnNextAction $instance = new GroupChatFragment$$Lambda$28();

    private GroupChatFragment$$Lambda$28() {
    }

    @Override
    public void onNext() {
        OnNextAction$$CC.onNext(this);
    }

    @Override
    public void onNext(Object obj) {
        GroupChatFragment._lambda$checkImagePermission$27$GroupChatFragment((Boolean) obj);
    }
}
