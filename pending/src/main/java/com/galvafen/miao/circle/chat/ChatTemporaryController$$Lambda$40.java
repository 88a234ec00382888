/*
 * Result callback for recalling one message. It captures only the ChatMessageInfo, not a
 * controller, and passes it with the RecallMessage.Response to the static
 * _lambda$recallMessage$41$ChatTemporaryController.
 */
package com.galvafen.miao.circle.chat;

import com.galvafen.caltaren.base.interfaces.OnNextAction;
import com.galvafen.caltaren.base.interfaces.OnNextAction$$CC;
import com.galvafen.mini.api.business.message.RecallMessage;
import com.galvafen.mini.info.message.ChatMessageInfo;

final class ChatTemporaryController$$Lambda$40 implements OnNextAction {
    private final ChatMessageInfo info;

    ChatTemporaryController$$Lambda$40(ChatMessageInfo chatMessageInfo) {
        this.info = chatMessageInfo;
    }

    @Override
    public void onNext() {
        OnNextAction$$CC.onNext(this);
    }

    @Override
    public void onNext(Object value) {
        ChatTemporaryController._lambda$recallMessage$41$ChatTemporaryController(this.info, (RecallMessage.Response) value);
    }
}
