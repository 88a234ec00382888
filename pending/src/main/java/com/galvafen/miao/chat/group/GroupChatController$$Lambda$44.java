/*
 * Shared, stateless failure callback for removing an image from the collection. It forwards the
 * error code and message to a static controller handler.
 */
package com.galvafen.miao.chat.group;

import com.galvafen.mini.api.Api;
import com.galvafen.mini.api.Api$FailAction$$CC;

final class GroupChatController$$Lambda$44 implements Api.FailAction {
    static final Api.FailAction $instance = new GroupChatController$$Lambda$44();

    private GroupChatController$$Lambda$44() {
    }

    @Override
    public void onFail(int code, String message) {
        GroupChatController._lambda$cancelCollectionImage$46$GroupChatController(code, message);
    }

    @Override
    public void onFail(String message) {
        // A failure without a code uses the companion implementation.
        Api$FailAction$$CC.onFail(this, message);
    }
}
