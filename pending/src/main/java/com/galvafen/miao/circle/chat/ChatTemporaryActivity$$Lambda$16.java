/*
 * A stateless OnNextAction that passes each value, cast to Boolean, to the static
 * _lambda$checkImagePermission$18$ChatTemporaryActivity.
 */
package com.galvafen.miao.circle.chat;

import com.galvafen.caltaren.base.interfaces.OnNextAction;
import com.galvafen.caltaren.base.interfaces.OnNextAction$$CC;

final class ChatTemporaryActivity$$Lambda$16 implements OnNextAction {
    /**
     * It holds no state, so this one shared instance serves every caller, and the private
     * constructor blocks other instances from outside this class.
     */
    static final OnNextAction $instance = new ChatTemporaryActivity$$Lambda$16();

    private ChatTemporaryActivity$$Lambda$16() {
    }

    public void onNext() {
        OnNextAction$$CC.onNext(this);
    }

    public void onNext(Object result) {
        ChatTemporaryActivity._lambda$checkImagePermission$18$ChatTemporaryActivity((Boolean) result);
    }
}
