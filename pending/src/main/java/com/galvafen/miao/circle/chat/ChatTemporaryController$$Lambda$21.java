/*
 * Failure callback for sending one chat message. It captures both the controller and a
 * ChatMessageInfo when created, so each failure report is paired with that same message object.
 */
package com.galvafen.miao.circle.chat;

import com.galvafen.mini.api.Api;
import com.galvafen.mini.api.Api$FailAction$$CC;
import com.galvafen.mini.info.message.ChatMessageInfo;

final class ChatTemporaryController$$Lambda$21 implements Api.FailAction {
    private final ChatTemporaryController controller;
    private final ChatMessageInfo info;

    ChatTemporaryController$$Lambda$21(ChatTemporaryController chatTemporaryController, ChatMessageInfo chatMessageInfo) {
        this.controller = chatTemporaryController;
        this.info = chatMessageInfo;
    }

    @Override
    public void onFail(int code, String message) {
        this.controller._lambda$startSendMessage$22$ChatTemporaryController(this.info, code, message);
    }

    @Override
    public void onFail(String message) {
        Api$FailAction$$CC.onFail(this, message);
    }
}
