/*
 * Routes a MessageUser.Response delivered through OnNextAction to
 * _lambda$syncServerHostoryMessage$15$ChatTemporaryController on the captured controller.
 */
package com.galvafen.miao.circle.chat;

import com.galvafen.caltaren.base.interfaces.OnNextAction;
import com.galvafen.caltaren.base.interfaces.OnNextAction$$CC;
import com.galvafen.mini.api.business.message.MessageUser;

final class ChatTemporaryController$$Lambda$14 implements OnNextAction {
    private final ChatTemporaryController controller;

    ChatTemporaryController$$Lambda$14(ChatTemporaryController chatTemporaryController) {
        this.controller = chatTemporaryController;
    }

    @Override
    public void onNext() {
        OnNextAction$$CC.onNext(this);
    }

    @Override
    public void onNext(Object value) {
        this.controller._lambda$syncServerHostoryMessage$15$ChatTemporaryController((MessageUser.Response) value);
    }
}
