/*
 * Forwards a PicCollect response to the controller's static handler together with the
 * PicCollect.Request that produced it, so the handler can match the result to what was asked for.
 */
package com.galvafen.miao.chat.group;

import com.galvafen.caltaren.base.interfaces.OnNextAction;
import com.galvafen.caltaren.base.interfaces.OnNextAction$$CC;
import com.galvafen.mini.api.business.account.PicCollect;

final class CollectionImageAction implements OnNextAction<PicCollect.Response> {

    /**
     * This is the only state, and it is fixed for the life of the callback.
     */
    private final PicCollect.Request request;

    CollectionImageAction(PicCollect.Request request) {
        this.request = request;
    }

    @Override
    public void onNext() {
        OnNextAction$$CC.onNext(this);
    }

    @Override
    public void onNext(PicCollect.Response response) {
        GroupChatFragmentController._lambda$collectionImage$40$GroupChatFragmentController(this.request, response);
    }
}
