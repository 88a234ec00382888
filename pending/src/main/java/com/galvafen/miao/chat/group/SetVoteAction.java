/*
 * Success callback for setting a vote, with no state. The BaseResponse goes straight to a static
 * controller handler, and because nothing is captured the single INSTANCE is reused for every
 * request.
 */
package com.galvafen.miao.chat.group;

import com.galvafen.caltaren.base.interfaces.OnNextAction;
import com.galvafen.caltaren.base.interfaces.OnNextAction$$CC;
import com.galvafen.mini.api.business.BaseResponse;

final class SetVoteAction implements OnNextAction<BaseResponse> {

    static final OnNextAction<BaseResponse> INSTANCE = new SetVoteAction();

    private SetVoteAction() {
    }

    @Override
    public void onNext() {
        OnNextAction$$CC.onNext(this);
    }

    @Override
    public void onNext(BaseResponse baseResponse) {
        GroupChatFragmentController._lambda$setVote$51$GroupChatFragmentController(baseResponse);
    }
}
