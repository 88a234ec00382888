/*
 * Hands a MessageUser.Response received through an OnNextAction callback to the held
 * ChatController, casting the untyped value first.
 */
package com.galvafen.miao.chat;

import com.galvafen.caltaren.base.interfaces.OnNextAction;
import com.galvafen.caltaren.base.interfaces.OnNextAction$$CC;
import com.galvafen.mini.api.business.message.MessageUser;

final class ChatController$$Lambda$15 implements OnNextAction {
    private final ChatController controller;

    ChatController$$Lambda$15(ChatController chatController) {
        this.controller = chatController;
    }

    @Override
    public void onNext() {
        OnNextAction$$CC.onNext(this);
    }

    @Override
    public void onNext(Object value) {
        // Any object other than a MessageUser.Response, null excepted, makes this cast throw
        // ClassCastException.
        this.controller._lambda$syncServerHostoryMessage$16$ChatController((MessageUser.Response) value);
    }
}
