/*
 * Three-argument callback from voice setup. It forwards a Long, a String and an Integer to the
 * controller's handler.
 */
package com.galvafen.miao.chat.group;

import com.galvafen.caltaren.base.interfaces.OnNextAction3;
import com.galvafen.caltaren.base.interfaces.OnNextAction3$$CC;

final class GroupChatController$$Lambda$3 implements OnNextAction3 {
    private final GroupChatController controller;

    GroupChatController$$Lambda$3(GroupChatController groupChatController) {
        this.controller = groupChatController;
    }

    @Override
    public void onNext() {
        // The no-argument form goes to the companion implementation.
        OnNextAction3$$CC.onNext(this);
    }

    @Override
    public void onNext(Object first, Object second, Object third) {
        // Argument order matters: the first must be a Long, the second a String and the third an
        // Integer, or the casts throw ClassCastException.
        this.controller._lambda$createVoiceFragment$2$GroupChatController((Long) first, (String) second, (Integer) third);
    }
}
