/*
 * Forwards a Boolean from a callback to a second voice-setup handler on the controller, separate
 * from the one used by the other Boolean callback.
 */
package com.galvafen.miao.chat.group;

import com.galvafen.caltaren.base.interfaces.OnNextAction;
import com.galvafen.caltaren.base.interfaces.OnNextAction$$CC;

final class GroupChatController$$Lambda$5 implements OnNextAction {
    private final GroupChatController controller;

    GroupChatController$$Lambda$5(GroupChatController groupChatController) {
        this.controller = groupChatController;
    }

    @Override
    public void onNext() {
        // The no-argument form goes to the companion implementation.
        OnNextAction$$CC.onNext(this);
    }

    @Override
    public void onNext(Object value) {
        // Any type other than Boolean throws ClassCastException, and null passes through.
        this.controller._lambda$createVoiceFragment$4$GroupChatController((Boolean) value);
    }
}
