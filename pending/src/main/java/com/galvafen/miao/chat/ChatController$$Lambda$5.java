/*
 * Failure callback bound to one ChatController instance; the failure code and message are
 * forwarded to that controller unchanged.
 */
package com.galvafen.miao.chat;

import com.galvafen.mini.api.Api;
import com.galvafen.mini.api.Api$FailAction$$CC;

final class ChatController$$Lambda$5 implements Api.FailAction {
    private final ChatController controller;

    ChatController$$Lambda$5(ChatController chatController) {
        this.controller = chatController;
    }

    @Override
    public void onFail(int code, String message) {
        this.controller._lambda$syncServerMessage$6$ChatController(code, message);
    }

    @Override
    public void onFail(String message) {
        // The message-only overload skips the controller and goes to Api$FailAction$$CC.
        Api$FailAction$$CC.onFail(this, message);
    }
}
