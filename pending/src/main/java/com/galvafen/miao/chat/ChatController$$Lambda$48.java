/*
 * Single shared failure callback without state that relays the failure code and message to a
 * static ChatController method.
 */
package com.galvafen.miao.chat;

import com.galvafen.mini.api.Api;
import com.galvafen.mini.api.Api$FailAction$$CC;

final class ChatController$$Lambda$48 implements Api.FailAction {
    static final Api.FailAction $instance = new ChatController$$Lambda$48();

    private ChatController$$Lambda$48() {
    }

    @Override
    public void onFail(int code, String message) {
        ChatController._lambda$cancelCollectionImage$49$ChatController(code, message);
    }

    @Override
    public void onFail(String message) {
        // Routed to Api$FailAction$$CC, not to ChatController.
        Api$FailAction$$CC.onFail(this, message);
    }
}
