/*
 * Failure callback for the same history sync: the code-and-message form of onFail goes to
 * _lambda$syncServerHostoryMessage$16$ChatTemporaryController on the captured controller.
 */
package com.galvafen.miao.circle.chat;

import com.galvafen.mini.api.Api;
import com.galvafen.mini.api.Api$FailAction$$CC;

final class ChatTemporaryController$$Lambda$15 implements Api.FailAction {
    private final ChatTemporaryController controller;

    ChatTemporaryController$$Lambda$15(ChatTemporaryController chatTemporaryController) {
        this.controller = chatTemporaryController;
    }

    @Override
    public void onFail(int code, String message) {
        this.controller._lambda$syncServerHostoryMessage$16$ChatTemporaryController(code, message);
    }

    @Override
    public void onFail(String message) {
        Api$FailAction$$CC.onFail(this, message);
    }
}
