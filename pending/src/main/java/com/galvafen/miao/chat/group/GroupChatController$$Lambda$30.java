/*
 * Stateless callback that passes a List to a second static message handler on the controller. One
 * shared instance is enough because it holds no fields.
 */
package com.galvafen.miao.chat.group;

import com.galvafen.caltaren.base.interfaces.OnNextAction;
import com.galvafen.caltaren.base.interfaces.OnNextAction$$CC;

import java.util.List;

final class GroupChatController$$Lambda$30 implements OnNextAction {
    /**
     * The constructor is private, so this is the only instance.
     */
    static final OnNextAction $instance = new GroupChatController$$Lambda$30();

    private GroupChatController$$Lambda$30() {
    }

    @Override
    public void onNext() {
        OnNextAction$$CC.onNext(this);
    }

    @Override
    public void onNext(Object value) {
        // A non-List value throws ClassCastException.
        GroupChatController._lambda$handleMessage$32$GroupChatController((List) value);
    }
}
