/*
 * Forwards a Boolean from a callback to one of the controller's voice-setup handlers.
 */
package com.galvafen.miao.chat.group;

import com.galvafen.caltaren.base.interfaces.OnNextAction;
import com.galvafen.caltaren.base.interfaces.OnNextAction$$CC;

final class GroupChatController$$Lambda$4 implements OnNextAction {
    private final GroupChatController controller;

    GroupChatController$$Lambda$4(GroupChatController groupChatController) {
        this.controller = groupChatController;
    }

    @Override
    public void onNext() {
        // The no-argument form goes to the companion implementation.
        OnNextAction$$CC.onNext(this);
    }

    @Override
    public void onNext(Object value) {
        // Any type other than Boolean throws ClassCastException, and null passes through the cast.
        this.controller._lambda$createVoiceFragment$3$GroupChatController((Boolean) value);
    }
}
