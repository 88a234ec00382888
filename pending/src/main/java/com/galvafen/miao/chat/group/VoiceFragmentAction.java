/*
 * Relays an untyped Object from the voice fragment to an instance handler on the controller. The
 * type parameter is Object, so any value compiles here and checking its actual type is left to the
 * handler.
 */
package com.galvafen.miao.chat.group;

import com.galvafen.caltaren.base.interfaces.OnNextAction;
import com.galvafen.caltaren.base.interfaces.OnNextAction$$CC;

final class VoiceFragmentAction implements OnNextAction<Object> {

    private final GroupChatFragmentController controller;

    VoiceFragmentAction(GroupChatFragmentController controller) {
        this.controller = controller;
    }

    @Override
    public void onNext() {
        OnNextAction$$CC.onNext(this);
    }

    @Override
    public void onNext(Object object) {
        controller._lambda$createVoiceFragment$2$GroupChatFragmentController(object);
    }
}
