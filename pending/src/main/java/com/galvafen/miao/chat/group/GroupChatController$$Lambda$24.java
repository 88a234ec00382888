/*
 * Failure callback for loading history from the server. It keeps a boolean fixed when the request
 * was made and returns it with the error code and message.
 */
package com.galvafen.miao.chat.group;

import com.galvafen.mini.api.Api;
import com.galvafen.mini.api.Api$FailAction$$CC;

final class GroupChatController$$Lambda$24 implements Api.FailAction {
    private final GroupChatController controller;
    /**
     * Captured per request, so the failure handler receives the same flag the request was built
     * with.
     */
    private final boolean flag;

    GroupChatController$$Lambda$24(GroupChatController groupChatController, boolean flag) {
        this.controller = groupChatController;
        this.flag = flag;
    }

    @Override
    public void onFail(int code, String message) {
        // The flag comes first, ahead of the code and message.
        this.controller._lambda$loadHistoryMessageByServer$25$GroupChatController(this.flag, code, message);
    }

    @Override
    public void onFail(String message) {
        Api$FailAction$$CC.onFail(this, message);
    }
}
