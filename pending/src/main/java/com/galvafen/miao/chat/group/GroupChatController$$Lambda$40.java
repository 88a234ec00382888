/*
 * Success callback for adding an image to the collection. It keeps the request that was sent and
 * passes it, with the PicCollect.Response, to a static controller handler.
 */
package com.galvafen.miao.chat.group;

import com.galvafen.caltaren.base.interfaces.OnNextAction;
import com.galvafen.caltaren.base.interfaces.OnNextAction$$CC;
import com.galvafen.mini.api.business.account.PicCollect;

final class GroupChatController$$Lambda$40 implements OnNextAction {
    /**
     * Captured per request, so the handler sees the request next to its response.
     */
    private final PicCollect.Request request;

    GroupChatController$$Lambda$40(PicCollect.Request request) {
        this.request = request;
    }

    @Override
    public void onNext() {
        OnNextAction$$CC.onNext(this);
    }

    @Override
    public void onNext(Object value) {
        // Any type other than PicCollect.Response throws ClassCastException.
        GroupChatController._lambda$collectionImage$42$GroupChatController(this.request, (PicCollect.Response) value);
    }
}
