/*
 * Failure counterpart for fetching group info. It keeps a controller reference because the coded
 * failure is routed to an instance method on that controller, while message-only failures go to
 * the Api$FailAction$$CC helper.
 */
package com.galvafen.miao.chat.group;

import com.galvafen.mini.api.Api;
import com.galvafen.mini.api.Api$FailAction$$CC;

final class GroupInfoFailAction implements Api.FailAction {

    private final GroupChatFragmentController controller;

    GroupInfoFailAction(GroupChatFragmentController controller) {
        this.controller = controller;
    }

    @Override
    public void onFail(int code, String msg) {
        controller._lambda$getGroupInfoByServer$28$GroupChatFragmentController(code,msg);
    }

    @Override
    public void onFail(String msg) {
        Api$FailAction$$CC.onFail(this, msg);
    }
}
