/*
 * Carries the MessageItem given at construction. For each Integer it receives, it calls the
 * controller's instance handler with that item and the value, so every call stays tied to one
 * message.
 */
package com.galvafen.miao.chat.group;

import com.galvafen.miao.chat.MessageItem;
import com.galvafen.caltaren.base.interfaces.OnNextAction;
import com.galvafen.caltaren.base.interfaces.OnNextAction$$CC;

final class PlayVoiceSoundAction implements OnNextAction<Integer> {

    private final GroupChatFragmentController controller;
    private final MessageItem item;

    PlayVoiceSoundAction(GroupChatFragmentController controller, MessageItem item) {
        this.controller = controller;
        this.item = item;
    }

    @Override
    public void onNext() {
        OnNextAction$$CC.onNext(this);
    }

    @Override
    public void onNext(Integer times) {
        controller._lambda$playVoiceSound$25$GroupChatFragmentController(item, times);
    }
}
