/*
 * Keeps one ChatMessageInfo and, when a RecallMessage.Response arrives through OnNextAction,
 * passes both to a static ChatController method; no controller instance is held.
 */
package com.galvafen.miao.chat;

import com.galvafen.caltaren.base.interfaces.OnNextAction;
import com.galvafen.caltaren.base.interfaces.OnNextAction$$CC;
import com.galvafen.mini.api.business.message.RecallMessage;
import com.galvafen.mini.info.message.ChatMessageInfo;

final class ChatController$$Lambda$41 implements OnNextAction {
    private final ChatMessageInfo messageInfo;

    ChatController$$Lambda$41(ChatMessageInfo chatMessageInfo) {
        this.messageInfo = chatMessageInfo;
    }

    @Override
    public void onNext() {
        OnNextAction$$CC.onNext(this);
    }

    @Override
    public void onNext(Object value) {
        // The stored message comes first and the cast response second.
        ChatController._lambda$recallMessage$42$ChatController(this.messageInfo, (RecallMessage.Response) value);
    }
}
