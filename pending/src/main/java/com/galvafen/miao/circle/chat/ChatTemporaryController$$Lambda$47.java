/*
 * Stateless failure callback for cancelling an image collection; code and message go to the static
 * _lambda$cancelCollectionImage$48$ChatTemporaryController.
 */
package com.galvafen.miao.circle.chat;

import com.galvafen.mini.api.Api;
import com.galvafen.mini.api.Api$FailAction$$CC;

final class ChatTemporaryController$$Lambda$47 implements Api.FailAction {
    /**
     * Every caller shares this single instance; the private constructor blocks others.
     */
    static final Api.FailAction $instance = new ChatTemporaryController$$Lambda$47();

    private ChatTemporaryController$$Lambda$47() {
    }

    @Override
    public void onFail(int code, String message) {
        ChatTemporaryController._lambda$cancelCollectionImage$48$ChatTemporaryController(code, message);
    }

    @Override
    public void onFail(String message) {
        Api$FailAction$$CC.onFail(this, message);
    }
}
