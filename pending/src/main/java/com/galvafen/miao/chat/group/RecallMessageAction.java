/*
 * On a RecallMessage response, calls a static controller handler with the ChatMessageInfo captured
 * at construction plus the response. The handler is static, so the message has to travel in as an
 * argument.
 */
package com.galvafen.miao.chat.group;

import com.galvafen.caltaren.base.interfaces.OnNextAction;
import com.galvafen.caltaren.base.interfaces.OnNextAction$$CC;
import com.galvafen.mini.api.business.message.RecallMessage;
import com.galvafen.mini.info.message.ChatMessageInfo;

final class RecallMessageAction implements OnNextAction<RecallMessage.Response> {

    private final ChatMessageInfo info;

    RecallMessageAction(ChatMessageInfo info) {
        this.info = info;
    }

    @Override
    public void onNext() {
        OnNextAction$$CC.onNext(this);
    }

    @Override
    public void onNext(RecallMessage.Response response) {
        GroupChatFragmentController._lambda$recallMessage$37$GroupChatFragmentController(info, response);
    }
}
