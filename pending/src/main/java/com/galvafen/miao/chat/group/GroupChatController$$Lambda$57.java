/*
 * Shared, stateless two-argument callback that passes a Boolean and a List to a second static
 * controller handler.
 */
package com.galvafen.miao.chat.group;

import com.galvafen.caltaren.base.interfaces.OnNextAction2;
import com.galvafen.caltaren.base.interfaces.OnNextAction2$$CC;

import java.util.List;

final class GroupChatController$$Lambda$57 implements OnNextAction2 {
    /**
     * The constructor is private, so this is the only instance.
     */
    static final OnNextAction2 $instance = new GroupChatController$$Lambda$57();

    private GroupChatController$$Lambda$57() {
    }

    @Override
    public void onNext() {
        OnNextAction2$$CC.onNext(this);
    }

    @Override
    public void onNext(Object first, Object second) {
        // Order matters: the Boolean comes first, the List second, and wrong types throw
        // ClassCastException.
        GroupChatController._lambda$null$23$GroupChatController((Boolean) first, (List) second);
    }
}
