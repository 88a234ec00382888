/*
 * Failure callback for recalling a message, with no state and shared through INSTANCE. Coded
 * failures go to a static controller handler, and message-only failures go to the
 * Api$FailAction$$CC helper.
 */
package com.galvafen.miao.chat.group;

import com.galvafen.mini.api.Api;
import com.galvafen.mini.api.Api$FailAction$$CC;

final class RecallMessageFailAction implements Api.FailAction {

    static final Api.FailAction INSTANCE = new RecallMessageFailAction();

    private RecallMessageFailAction() {
    }

    @Override
    public void onFail(int code, String msg) {
        GroupChatFragmentController._lambda$recallMessage$38$GroupChatFragmentController(code,msg);
    }

    @Override
    public void onFail(String msg) {
        Api$FailAction$$CC.onFail(this, msg);
    }
}
