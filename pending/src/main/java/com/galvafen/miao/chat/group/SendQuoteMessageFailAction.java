/*
 * Failure callback for sending a quoted message. It pairs the ChatMessageInfo captured at
 * construction with the failure code and message and passes them to an instance handler, so each
 * callback object belongs to exactly one outgoing message.
 */
package com.galvafen.miao.chat.group;

import com.galvafen.mini.api.Api;
import com.galvafen.mini.api.Api$FailAction$$CC;
import com.galvafen.mini.info.message.ChatMessageInfo;

final class SendQuoteMessageFailAction implements Api.FailAction {

    private final GroupChatFragmentController controller;
    private final ChatMessageInfo info;

    SendQuoteMessageFailAction(GroupChatFragmentController controller, ChatMessageInfo info) {
        this.controller = controller;
        this.info = info;
    }

    @Override
    public void onFail(int code, String msg) {
        controller._lambda$startSendQuoteMessage$17$GroupChatFragmentController(info, code, msg);
    }

    @Override
    public void onFail(String msg) {
        Api$FailAction$$CC.onFail(this, msg);
    }
}
