/*
 * Failure callback that keeps an OnNextAction supplied at construction and hands it, with the
 * failure code and message, to a static ChatController method.
 */
package com.galvafen.miao.chat;

import com.galvafen.caltaren.base.interfaces.OnNextAction;
import com.galvafen.mini.api.Api;
import com.galvafen.mini.api.Api$FailAction$$CC;

final class ChatController$$Lambda$32 implements Api.FailAction {
    /**
     * Passed on unchanged; this class never calls it itself.
     */
    private final OnNextAction action;

    ChatController$$Lambda$32(OnNextAction onNextAction) {
        this.action = onNextAction;
    }

    @Override
    public void onFail(int code, String message) {
        ChatController._lambda$loadFriendInfo$34$ChatController(this.action, code, message);
    }

    @Override
    public void onFail(String message) {
        Api$FailAction$$CC.onFail(this, message);
    }
}
