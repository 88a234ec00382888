/*
 * Failure callback that passes a failure's code and message to a static ChatController method; it
 * holds no state, so the single $instance is shared.
 */
package com.galvafen.miao.chat;

import com.galvafen.mini.api.Api;
import com.galvafen.mini.api.Api$FailAction$$CC;

final class ChatController$$Lambda$16 implements Api.FailAction {
    static final Api.FailAction $instance = new ChatController$$Lambda$16();

    private ChatController$$Lambda$16() {
    }

    @Override
    public void onFail(int code, String message) {
        ChatController._lambda$syncServerHostoryMessage$17$ChatController(code, message);
    }

    @Override
    public void onFail(String message) {
        // The message-only failure goes to Api$FailAction$$CC, not to ChatController.
        Api$FailAction$$CC.onFail(this, message);
    }
}
