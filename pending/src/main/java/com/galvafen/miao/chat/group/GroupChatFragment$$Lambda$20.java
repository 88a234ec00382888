/*
 * Passes a List delivered through OnNextAction to _lambda$initKPS$18$GroupChatFragment on the
 * captured fragment; the cast is to the raw List type, so element types are not checked here.
 */
package com.galvafen.miao.chat.group;

import com.galvafen.caltaren.base.interfaces.OnNextAction;
import com.galvafen.caltaren.base.interfaces.OnNextAction$$CC;

import java.util.List;

final class GroupChatFragment$$Lambda$20 implements OnNextAction {
    private final GroupChatFragment arg$1;

    GroupChatFragment$$Lambda$20(GroupChatFragment groupChatFragment) {
        this.arg$1 = groupChatFragment;
    }

    @Override
    public void onNext() {
        OnNextAction$$CC.onNext(this);
    }

    @Override
    public void onNext(Object obj) {
        this.arg$1._lambda$initKPS$18$GroupChatFragment((List) obj);
    }
}
