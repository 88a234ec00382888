/*
 * Failure callback that carries the ChatMessageInfo it was created for, so the controller receives
 * that message together with the failure code and message.
 */
package com.galvafen.miao.chat;

import com.galvafen.mini.api.Api;
import com.galvafen.mini.api.Api$FailAction$$CC;
import com.galvafen.mini.info.message.ChatMessageInfo;

final class ChatController$$Lambda$22 implements Api.FailAction {
    private final ChatController controller;
    /**
     * Fixed at construction; the same message info is passed on every onFail(int, String) call.
     */
    private final ChatMessageInfo messageInfo;

    ChatController$$Lambda$22(ChatController chatController, ChatMessageInfo chatMessageInfo) {
        this.controller = chatController;
        this.messageInfo = chatMessageInfo;
    }

    @Override
    public void onFail(int code, String message) {
        this.controller._lambda$startSendMessage$23$ChatController(this.messageInfo, code, message);
    }

    @Override
    public void onFail(String message) {
        Api$FailAction$$CC.onFail(this, message);
    }
}
