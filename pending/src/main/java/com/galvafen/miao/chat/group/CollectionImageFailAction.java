/*
 * Failure callback for collecting a picture, shared by every caller through INSTANCE. Coded
 * failures reach a static controller handler unchanged, and message-only failures go to the
 * Api$FailAction$$CC helper.
 */
package com.galvafen.miao.chat.group;

import com.galvafen.mini.api.Api;
import com.galvafen.mini.api.Api$FailAction$$CC;

final class CollectionImageFailAction implements Api.FailAction {

    static final Api.FailAction INSTANCE = new CollectionImageFailAction();

    private CollectionImageFailAction() {
    }

    @Override
    public void onFail(int code, String msg) {
        GroupChatFragmentController._lambda$collectionImage$41$GroupChatFragmentController(code,msg);
    }

    @Override
    public void onFail(String msg) {
        Api$FailAction$$CC.onFail(this, msg);
    }
}
