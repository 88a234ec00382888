/*
 * Failure callback for cancelling a picture collection, with no state of its own. A failure with
 * both a code and a message goes to a static controller handler, and a message-only failure is
 * handed to the Api$FailAction$$CC helper.
 */
package com.galvafen.miao.chat.group;

import com.galvafen.mini.api.Api;
import com.galvafen.mini.api.Api$FailAction$$CC;

final class CancelCollectionImageFailAction implements Api.FailAction {

    static final Api.FailAction INSTANCE = new CancelCollectionImageFailAction();

    /**
     * The private constructor leaves INSTANCE as the only object of this class.
     */
    private CancelCollectionImageFailAction() {
    }

    @Override
    public void onFail(int code, String msg) {
        GroupChatFragmentController._lambda$cancelCollectionImage$44$GroupChatFragmentController(code,msg);
    }

    @Override
    public void onFail(String msg) {
        Api$FailAction$$CC.onFail(this, msg);
    }
}
