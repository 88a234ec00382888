/*
 * Failure callback for the group-info request. It forwards the error code and message directly to
 * the controller's matching failure handler.
 */
package com.galvafen.miao.chat.group;

import com.galvafen.mini.api.Api;
import com.galvafen.mini.api.Api$FailAction$$CC;

final class GroupChatController$$Lambda$20 implements Api.FailAction {
    private final GroupChatController controller;

    GroupChatController$$Lambda$20(GroupChatController groupChatController) {
        this.controller = groupChatController;
    }

    @Override
    public void onFail(int code, String message) {
        this.controller._lambda$getGroupInfoByServer$20$GroupChatController(code, message);
    }

    @Override
    public void onFail(String message) {
        // A failure without a code uses the interface's companion implementation and does not
        // reach the controller.
        Api$FailAction$$CC.onFail(this, message);
    }
}
