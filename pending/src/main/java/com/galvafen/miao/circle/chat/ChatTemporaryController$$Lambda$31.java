/*
 * Failure callback for loading a friend card. It holds only an OnNextAction, not a controller, and
 * passes it with the failure code and message to the static
 * _lambda$loadFriendInfo$33$ChatTemporaryController.
 */
package com.galvafen.miao.circle.chat;

import com.galvafen.caltaren.base.interfaces.OnNextAction;
import com.galvafen.mini.api.Api;
import com.galvafen.mini.api.Api$FailAction$$CC;

final class ChatTemporaryController$$Lambda$31 implements Api.FailAction {
    private final OnNextAction action;

    ChatTemporaryController$$Lambda$31(OnNextAction onNextAction) {
        this.action = onNextAction;
    }

    @Override
    public void onFail(int code, String message) {
        ChatTemporaryController._lambda$loadFriendInfo$33$ChatTemporaryController(this.action, code, message);
    }

    @Override
    public void onFail(String message) {
        Api$FailAction$$CC.onFail(this, message);
    }
}
