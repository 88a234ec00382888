/*
 * Stores one CollectionPicInfo and, when a CancelCollect.Response arrives through OnNextAction,
 * passes the picture info and the cast response together to a static ChatController method.
 */
package com.galvafen.miao.chat;

import com.galvafen.caltaren.base.interfaces.OnNextAction;
import com.galvafen.caltaren.base.interfaces.OnNextAction$$CC;
import com.galvafen.mini.api.business.account.CancelCollect;
import com.galvafen.mini.info.me.CollectionPicInfo;

final class ChatController$$Lambda$47 implements OnNextAction {
    /**
     * Fixed at construction, so the response is always matched with this picture info.
     */
    private final CollectionPicInfo picInfo;

    ChatController$$Lambda$47(CollectionPicInfo collectionPicInfo) {
        this.picInfo = collectionPicInfo;
    }

    @Override
    public void onNext() {
        OnNextAction$$CC.onNext(this);
    }

    @Override
    public void onNext(Object value) {
        ChatController._lambda$cancelCollectionImage$48$ChatController(this.picInfo, (CancelCollect.Response) value);
    }
}
