/*
 * Forwards each value from a one-argument callback to the controller's voice-setup handler without
 * casting.
 */
package com.galvafen.miao.chat.group;

import com.galvafen.caltaren.base.interfaces.OnNextAction;
import com.galvafen.caltaren.base.interfaces.OnNextAction$$CC;

final class GroupChatController$$Lambda$2 implements OnNextAction {
    private final GroupChatController controller;

    GroupChatController$$Lambda$2(GroupChatController groupChatController) {
        this.controller = groupChatController;
    }

    @Override
    public void onNext() {
        // The no-argument form is served by the interface's companion implementation, not the
        // controller.
        OnNextAction$$CC.onNext(this);
    }

    @Override
    public void onNext(Object value) {
        // With no cast, any object, including null, reaches the handler.
        this.controller._lambda$createVoiceFragment$1$GroupChatController(value);
    }
}
