/*
 * Shared, stateless failure callback for deleting the last message. It forwards the error code and
 * message to a static controller handler, so no controller instance is held.
 */
package com.galvafen.miao.chat.group;

import com.galvafen.mini.api.Api;
import com.galvafen.mini.api.Api$FailAction$$CC;

final class GroupChatController$$Lambda$35 implements Api.FailAction {
    static final Api.FailAction $instance = new GroupChatController$$Lambda$35();

    private GroupChatController$$Lambda$35() {
    }

    @Override
    public void onFail(int code, String message) {
        GroupChatController._lambda$deleteLastMessage$37$GroupChatController(code, message);
    }

    @Override
    public void onFail(String message) {
        // A failure without a code uses the companion implementation.
        Api$FailAction$$CC.onFail(this, message);
    }
}
