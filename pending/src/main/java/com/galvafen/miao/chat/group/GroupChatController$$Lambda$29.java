/*
 * Stateless callback that passes a List to a static message handler on the controller. Because it
 * holds no fields, one shared instance serves every caller.
 */
package com.galvafen.miao.chat.group;

import com.galvafen.caltaren.base.interfaces.OnNextAction;
import com.galvafen.caltaren.base.interfaces.OnNextAction$$CC;

import java.util.List;

final class GroupChatController$$Lambda$29 implements OnNextAction {
    /**
     * The constructor is private, so this is the only instance.
     */
    static final OnNextAction $instance = new GroupChatController$$Lambda$29();

    private GroupChatController$$Lambda$29() {
    }

    @Override
    public void onNext() {
        OnNextAction$$CC.onNext(this);
    }

    @Override
    public void onNext(Object value) {
        // A non-List value throws ClassCastException.
        GroupChatController._lambda$handleMessage$31$GroupChatController((List) value);
    }
}
