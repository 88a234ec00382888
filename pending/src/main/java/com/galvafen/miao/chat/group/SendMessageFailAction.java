/*
 * Failure callback for a plain send. The controller and ChatMessageInfo are fixed at construction,
 * and a coded failure calls the controller's handler with info, code and message in that order, so
 * the handler knows which message failed.
 */
package com.galvafen.miao.chat.group;

import com.galvafen.mini.api.Api;
import com.galvafen.mini.api.Api$FailAction$$CC;
import com.galvafen.mini.info.message.ChatMessageInfo;

final class SendMessageFailAction implements Api.FailAction {

    private final GroupChatFragmentController controller;
    private final ChatMessageInfo info;

    SendMessageFailAction(GroupChatFragmentController controller, ChatMessageInfo info) {
        this.controller = controller;
        this.info = info;
    }

    @Override
    public void onFail(int code, String msg) {
        controller._lambda$startSendMessage$11$GroupChatFragmentController(info, code, msg);
    }

    @Override
    public void onFail(String msg) {
        Api$FailAction$$CC.onFail(this, msg);
    }
}
