/*
 * Stateless failure callback for the friend-pass operation; it forwards code and message to the
 * static _lambda$passApplyInfo$36$ChatTemporaryController.
 */
package com.galvafen.miao.circle.chat;

import com.galvafen.mini.api.Api;
import com.galvafen.mini.api.Api$FailAction$$CC;

final class ChatTemporaryController$$Lambda$35 implements Api.FailAction {
    /**
     * One shared instance serves every caller; the private constructor stops others being made.
     */
    static final Api.FailAction $instance = new ChatTemporaryController$$Lambda$35();

    private ChatTemporaryController$$Lambda$35() {
    }

    @Override
    public void onFail(int code, String message) {
        ChatTemporaryController._lambda$passApplyInfo$36$ChatTemporaryController(code, message);
    }

    @Override
    public void onFail(String message) {
        Api$FailAction$$CC.onFail(this, message);
    }
}
