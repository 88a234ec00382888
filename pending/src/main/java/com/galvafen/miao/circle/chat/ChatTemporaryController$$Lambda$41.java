/*
 * Stateless failure callback for recalling a message; it forwards code and message to the static
 * _lambda$recallMessage$42$ChatTemporaryController.
 */
package com.galvafen.miao.circle.chat;

import com.galvafen.mini.api.Api;
import com.galvafen.mini.api.Api$FailAction$$CC;

final class ChatTemporaryController$$Lambda$41 implements Api.FailAction {
    /**
     * One shared instance is used by every caller, and the private constructor keeps it the only
     * one.
     */
    static final Api.FailAction $instance = new ChatTemporaryController$$Lambda$41();

    private ChatTemporaryController$$Lambda$41() {
    }

    @Override
    public void onFail(int code, String message) {
        ChatTemporaryController._lambda$recallMessage$42$ChatTemporaryController(code, message);
    }

    @Override
    public void onFail(String message) {
        Api$FailAction$$CC.onFail(this, message);
    }
}
