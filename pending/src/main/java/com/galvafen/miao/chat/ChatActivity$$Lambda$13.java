/*
 * Stateless OnNextAction that forwards each delivered Boolean to the static
 * _lambda$checkImagePermission$15$ChatActivity, so one shared instance can serve every caller.
 */
package com.galvafen.miao.chat;

import com.galvafen.caltaren.base.interfaces.OnNextAction;
import com.galvafen.caltaren.base.interfaces.OnNextAction$$CC;

final /* synthetic */ class ChatActivity$$Lambda$13 implements OnNextAction {
    /**
     * Created once when the class is initialized; the private constructor keeps this the only
     * instance.
     */
    static final OnNextAction $instance = new ChatActivity$$Lambda$13();

    private ChatActivity$$Lambda$13() {
    }

    public void onNext() {
        OnNextAction$$CC.onNext(this);
    }

    public void onNext(Object obj) {
        ChatActivity._lambda$checkImagePermission$15$ChatActivity((Boolean) obj);
    }
}
