/*
 * Failure callback for deleting the last message. It holds no state, so one INSTANCE is reused,
 * and it forwards coded failures to a static controller handler.
 */
package com.galvafen.miao.chat.group;

import com.galvafen.mini.api.Api;
import com.galvafen.mini.api.Api$FailAction$$CC;

final class DeleteLastMessageFailAction implements Api.FailAction {

    static final Api.FailAction INSTANCE = new DeleteLastMessageFailAction();

    private DeleteLastMessageFailAction() {
    }

    @Override
    public void onFail(int code, String msg) {
        GroupChatFragmentController._lambda$deleteLastMessage$35$GroupChatFragmentController(code,msg);
    }

    @Override
    public void onFail(String msg) {
        Api$FailAction$$CC.onFail(this, msg);
    }
}
