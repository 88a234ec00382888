/*
 * Bridges a CancelCollect response to the controller's static handler and passes along the
 * CollectionPicInfo captured at construction, so the handler knows which saved picture the
 * response refers to.
 */
package com.galvafen.miao.chat.group;

import com.galvafen.caltaren.base.interfaces.OnNextAction;
import com.galvafen.caltaren.base.interfaces.OnNextAction$$CC;
import com.galvafen.mini.api.business.account.CancelCollect;
import com.galvafen.mini.info.me.CollectionPicInfo;

final class CancelCollectionImageAction implements OnNextAction<CancelCollect.Response> {

    private final CollectionPicInfo info;

    CancelCollectionImageAction(CollectionPicInfo info) {
        this.info = info;
    }

    @Override
    public void onNext() {
        // The no-argument variant has no logic of its own and defers to the OnNextAction$$CC
        // helper.
        OnNextAction$$CC.onNext(this);
    }

    @Override
    public void onNext(CancelCollect.Response response) {
        GroupChatFragmentController._lambda$cancelCollectionImage$43$GroupChatFragmentController(info,response);
    }
}
