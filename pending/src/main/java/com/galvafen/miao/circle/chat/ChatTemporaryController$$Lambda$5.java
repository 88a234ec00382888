/*
 * Failure callback for the message sync: the code-and-message form of onFail goes to
 * _lambda$syncServerMessage$6$ChatTemporaryController on the captured controller.
 */
package com.galvafen.miao.circle.chat;

import com.galvafen.mini.api.Api;
import com.galvafen.mini.api.Api$FailAction$$CC;

final class ChatTemporaryController$$Lambda$5 implements Api.FailAction {
    private final ChatTemporaryController controller;

    ChatTemporaryController$$Lambda$5(ChatTemporaryController chatTemporaryController) {
        this.controller = chatTemporaryController;
    }

    @Override
    public void onFail(int code, String message) {
        this.controller._lambda$syncServerMessage$6$ChatTemporaryController(code, message);
    }

    @Override
    public void onFail(String message) {
        Api$FailAction$$CC.onFail(this, message);
    }
}
