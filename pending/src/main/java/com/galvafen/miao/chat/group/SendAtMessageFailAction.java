/*
 * Failure callback for sending an at-message. It keeps the controller and the outgoing
 * ChatMessageInfo, so a coded failure reaches an instance handler together with the message that
 * failed, passed ahead of the code and message.
 */
package com.galvafen.miao.chat.group;

import com.galvafen.mini.api.Api;
import com.galvafen.mini.api.Api$FailAction$$CC;
import com.galvafen.mini.info.message.ChatMessageInfo;

final class SendAtMessageFailAction implements Api.FailAction {

    private final GroupChatFragmentController controller;
    private final ChatMessageInfo info;

    SendAtMessageFailAction(GroupChatFragmentController controller, ChatMessageInfo info) {
        this.controller = controller;
        this.info = info;
    }

    @Override
    public void onFail(int code, String msg) {
        controller._lambda$startSendAtMessage$14$GroupChatFragmentController(info, code, msg);
    }

    @Override
    public void onFail(String msg) {
        Api$FailAction$$CC.onFail(this, msg);
    }
}
