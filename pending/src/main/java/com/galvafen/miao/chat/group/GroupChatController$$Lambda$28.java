/*
 * Failure callback for the group-message sync. It forwards the error code and message to the
 * controller's sync failure handler.
 */
package com.galvafen.miao.chat.group;

import com.galvafen.mini.api.Api;
import com.galvafen.mini.api.Api$FailAction$$CC;

final class GroupChatController$$Lambda$28 implements Api.FailAction {
    private final GroupChatController controller;

    GroupChatController$$Lambda$28(GroupChatController groupChatController) {
        this.controller = groupChatController;
    }

    @Override
    public void onFail(int code, String message) {
        this.controller._lambda$syncServerGroupMessage$30$GroupChatController(code, message);
    }

    @Override
    public void onFail(String message) {
        // A failure without a code is handled by the companion implementation and does not reach
        // the controller.
        Api$FailAction$$CC.onFail(this, message);
    }
}
