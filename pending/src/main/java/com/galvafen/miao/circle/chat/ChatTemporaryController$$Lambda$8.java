/*
 * Forwards the value from an OnNextAction callback to
 * _lambda$createVoiceFragment$9$ChatTemporaryController on the captured controller.
 */
package com.galvafen.miao.circle.chat;

import com.galvafen.caltaren.base.interfaces.OnNextAction;
import com.galvafen.caltaren.base.interfaces.OnNextAction$$CC;

final class ChatTemporaryController$$Lambda$8 implements OnNextAction {
    private final ChatTemporaryController controller;

    ChatTemporaryController$$Lambda$8(ChatTemporaryController chatTemporaryController) {
        this.controller = chatTemporaryController;
    }

    @Override
    public void onNext() {
        OnNextAction$$CC.onNext(this);
    }

    @Override
    public void onNext(Object value) {
        this.controller._lambda$createVoiceFragment$9$ChatTemporaryController(value);
    }
}
