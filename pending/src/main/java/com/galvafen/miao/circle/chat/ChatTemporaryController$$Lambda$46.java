/*
 * Result callback for cancelling an image collection. It keeps the CollectionPicInfo it was
 * created with and passes it, with the CancelCollect.Response received, to the static
 * _lambda$cancelCollectionImage$47$ChatTemporaryController.
 */
package com.galvafen.miao.circle.chat;

import com.galvafen.caltaren.base.interfaces.OnNextAction;
import com.galvafen.caltaren.base.interfaces.OnNextAction$$CC;
import com.galvafen.mini.api.business.account.CancelCollect;
import com.galvafen.mini.info.me.CollectionPicInfo;

final class ChatTemporaryController$$Lambda$46 implements OnNextAction {
    private final CollectionPicInfo info;

    ChatTemporaryController$$Lambda$46(CollectionPicInfo collectionPicInfo) {
        this.info = collectionPicInfo;
    }

    @Override
    public void onNext() {
        OnNextAction$$CC.onNext(this);
    }

    @Override
    public void onNext(Object value) {
        ChatTemporaryController._lambda$cancelCollectionImage$47$ChatTemporaryController(this.info, (CancelCollect.Response) value);
    }
}
