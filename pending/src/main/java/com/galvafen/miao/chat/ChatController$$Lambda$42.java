/*
 * Shared stateless failure callback that relays a failure code and message to a static
 * ChatController method through $instance.
 */
package com.galvafen.miao.chat;

import com.galvafen.mini.api.Api;
import com.galvafen.mini.api.Api$FailAction$$CC;

final class ChatController$$Lambda$42 implements Api.FailAction {
    static final Api.FailAction $instance = new ChatController$$Lambda$42();

    private ChatController$$Lambda$42() {
    }

    @Override
    public void onFail(int code, String message) {
        ChatController._lambda$recallMessage$43$ChatController(code, message);
    }

    @Override
    public void onFail(String message) {
        // Message-only failures are delegated to Api$FailAction$$CC instead.
        Api$FailAction$$CC.onFail(this, message);
    }
}
