/*
 * Failure callback for the works-card check, with no state of its own. A failure with a code and a
 * message is passed unchanged to a static controller handler, and a message-only failure goes to
 * the Api$FailAction$$CC helper.
 */
package com.galvafen.miao.chat.group;

import com.galvafen.mini.api.Api;
import com.galvafen.mini.api.Api$FailAction$$CC;

final class CheckWorksCardFailAction implements Api.FailAction {

    static final Api.FailAction INSTANCE = new CheckWorksCardFailAction();

    private CheckWorksCardFailAction() {

    }

    @Override
    public void onFail(int code, String msg) {
        GroupChatFragmentController._lambda$checkWorksCard$57$GroupChatFragmentController(code,msg);
    }

    @Override
    public void onFail(String msg) {
        Api$FailAction$$CC.onFail(this, msg);
    }
}
