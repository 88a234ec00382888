/*
 * Success callback for removing an image from the collection. It keeps the image's
 * CollectionPicInfo and passes it, with the CancelCollect.Response, to a static controller
 * handler.
 */
package com.galvafen.miao.chat.group;

import com.galvafen.caltaren.base.interfaces.OnNextAction;
import com.galvafen.caltaren.base.interfaces.OnNextAction$$CC;
import com.galvafen.mini.api.business.account.CancelCollect;
import com.galvafen.mini.info.me.CollectionPicInfo;

final class GroupChatController$$Lambda$43 implements OnNextAction {
    /**
     * Captured at construction, so a separate instance is built for each image being removed.
     */
    private final CollectionPicInfo picInfo;

    GroupChatController$$Lambda$43(CollectionPicInfo collectionPicInfo) {
        this.picInfo = collectionPicInfo;
    }

    @Override
    public void onNext() {
        OnNextAction$$CC.onNext(this);
    }

    @Override
    public void onNext(Object value) {
        // Any type other than CancelCollect.Response throws ClassCastException.
        GroupChatController._lambda$cancelCollectionImage$45$GroupChatController(this.picInfo, (CancelCollect.Response) value);
    }
}
