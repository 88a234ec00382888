/*
 * Failure callback for setting a vote, with no state and shared through INSTANCE. Coded failures
 * go to a static controller handler, and message-only ones go to the Api$FailAction$$CC helper.
 */
package com.galvafen.miao.chat.group;

import com.galvafen.mini.api.Api;
import com.galvafen.mini.api.Api$FailAction$$CC;

final class SetVoteFailAction implements Api.FailAction {

    static final Api.FailAction INSTANCE = new SetVoteFailAction();

    private SetVoteFailAction() {
    }

    @Override
    public void onFail(int code, String msg) {
        GroupChatFragmentController._lambda$setVote$52$GroupChatFragmentController(code,msg);
    }

    @Override
    public void onFail(String msg) {
        Api$FailAction$$CC.onFail(this, msg);
    }
}
