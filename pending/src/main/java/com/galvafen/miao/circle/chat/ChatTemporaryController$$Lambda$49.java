/*
 * Failure callback that forwards the code and message form of onFail to
 * _lambda$workISDeleted$50$ChatTemporaryController on the captured controller.
 */
package com.galvafen.miao.circle.chat;

import com.galvafen.mini.api.Api;
import com.galvafen.mini.api.Api$FailAction$$CC;

final class ChatTemporaryController$$Lambda$49 implements Api.FailAction {
    private final ChatTemporaryController controller;

    ChatTemporaryController$$Lambda$49(ChatTemporaryController chatTemporaryController) {
        this.controller = chatTemporaryController;
    }

    @Override
    public void onFail(int code, String message) {
        this.controller._lambda$workISDeleted$50$ChatTemporaryController(code, message);
    }

    @Override
    public void onFail(String message) {
        Api$FailAction$$CC.onFail(this, message);
    }
}
