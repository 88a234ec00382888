/*
 * Callback bound to one message item during voice playback. Each value it receives is passed as an
 * Integer, together with that item, to the controller's playback handler.
 */
package com.galvafen.miao.chat.group;

import com.galvafen.miao.chat.MessageItem;
import com.galvafen.caltaren.base.interfaces.OnNextAction;
import com.galvafen.caltaren.base.interfaces.OnNextAction$$CC;

final class GroupChatController$$Lambda$17 implements OnNextAction {
    private final GroupChatController controller;
    /**
     * Item captured at construction, so the handler knows which message the value belongs to.
     */
    private final MessageItem item;

    GroupChatController$$Lambda$17(GroupChatController groupChatController, MessageItem messageItem) {
        this.controller = groupChatController;
        this.item = messageItem;
    }

    @Override
    public void onNext() {
        OnNextAction$$CC.onNext(this);
    }

    @Override
    public void onNext(Object value) {
        // The value must be an Integer or null, otherwise the cast throws ClassCastException.
        this.controller._lambda$playVoiceSound$17$GroupChatController(this.item, (Integer) value);
    }
}
