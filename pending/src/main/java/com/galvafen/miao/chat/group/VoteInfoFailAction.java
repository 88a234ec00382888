/*
 * Failure callback for fetching vote info, shared through INSTANCE. Coded failures go to a static
 * controller handler, and message-only failures go to the Api$FailAction$$CC helper.
 */
package com.galvafen.miao.chat.group;

import com.galvafen.mini.api.Api;
import com.galvafen.mini.api.Api$FailAction$$CC;

final class VoteInfoFailAction implements Api.FailAction {

    static final Api.FailAction INSTANCE = new VoteInfoFailAction();

    private VoteInfoFailAction() {
    }

    @Override
    public void onFail(int code, String msg) {
        GroupChatFragmentController._lambda$getVoteInfo$49$GroupChatFragmentController(code,msg);
    }

    @Override
    public void onFail(String msg) {
        Api$FailAction$$CC.onFail(this, msg);
    }
}
