/*
 * Relays a failed request's code and message to the ChatController it was built with.
 */
package com.galvafen.miao.chat;

import com.galvafen.mini.api.Api;
import com.galvafen.mini.api.Api$FailAction$$CC;

final class ChatController$$Lambda$50 implements Api.FailAction {
    private final ChatController controller;

    ChatController$$Lambda$50(ChatController chatController) {
        this.controller = chatController;
    }

    @Override
    public void onFail(int code, String message) {
        // Both values pass through untouched; any handling of them happens in ChatController.
        this.controller._lambda$workISDeleted$51$ChatController(code, message);
    }

    @Override
    public void onFail(String message) {
        Api$FailAction$$CC.onFail(this, message);
    }
}
