/*
 * Result callback for collecting an image. It keeps the PicCollect.Request it was built with and
 * passes it, with the PicCollect.Response received, to the static
 * _lambda$collectionImage$44$ChatTemporaryController.
 */
package com.galvafen.miao.circle.chat;

import com.galvafen.caltaren.base.interfaces.OnNextAction;
import com.galvafen.caltaren.base.interfaces.OnNextAction$$CC;
import com.galvafen.mini.api.business.account.PicCollect;

final class ChatTemporaryController$$Lambda$43 implements OnNextAction {
    private final PicCollect.Request request;

    ChatTemporaryController$$Lambda$43(PicCollect.Request request) {
        this.request = request;
    }

    @Override
    public void onNext() {
        OnNextAction$$CC.onNext(this);
    }

    @Override
    public void onNext(Object value) {
        ChatTemporaryController._lambda$collectionImage$44$ChatTemporaryController(this.request, (PicCollect.Response) value);
    }
}
