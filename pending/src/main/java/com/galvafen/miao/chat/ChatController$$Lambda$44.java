/*
 * Remembers the PicCollect.Request it was built with and hands it, with the PicCollect.Response
 * delivered through OnNextAction, to a static ChatController method.
 */
package com.galvafen.miao.chat;

import com.galvafen.caltaren.base.interfaces.OnNextAction;
import com.galvafen.caltaren.base.interfaces.OnNextAction$$CC;
import com.galvafen.mini.api.business.account.PicCollect;

final class ChatController$$Lambda$44 implements OnNextAction {
    private final PicCollect.Request request;

    ChatController$$Lambda$44(PicCollect.Request request) {
        this.request = request;
    }

    @Override
    public void onNext() {
        OnNextAction$$CC.onNext(this);
    }

    @Override
    public void onNext(Object value) {
        // Each instance holds a single request, so every response it receives is paired with that
        // same request.
        ChatController._lambda$collectionImage$45$ChatController(this.request, (PicCollect.Response) value);
    }
}
