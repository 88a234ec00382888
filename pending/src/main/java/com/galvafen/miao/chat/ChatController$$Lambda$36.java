/*
 * Stateless failure callback, shared as the single $instance, that forwards the failure code and
 * message to a static ChatController method.
 */
package com.galvafen.miao.chat;

import com.galvafen.mini.api.Api;
import com.galvafen.mini.api.Api$FailAction$$CC;

final class ChatController$$Lambda$36 implements Api.FailAction {
    static final Api.FailAction $instance = new ChatController$$Lambda$36();

    private ChatController$$Lambda$36() {
    }

    @Override
    public void onFail(int code, String message) {
        ChatController._lambda$passApplyInfo$37$ChatController(code, message);
    }

    @Override
    public void onFail(String message) {
        // Only the two-argument overload reaches ChatController; this one goes to
        // Api$FailAction$$CC.
        Api$FailAction$$CC.onFail(this, message);
    }
}
