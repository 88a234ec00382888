/*
 * Success callback for fetching vote info, with no state. The GroupVoteInfoRet response is handed
 * to a static controller handler, and one INSTANCE, created when the class is initialised, serves
 * every request.
 */
package com.galvafen.miao.chat.group;

import com.galvafen.caltaren.base.interfaces.OnNextAction;
import com.galvafen.caltaren.base.interfaces.OnNextAction$$CC;
import com.galvafen.mini.api.business.message.GroupVoteInfoRet;

final class VoteInfoAction implements OnNextAction<GroupVoteInfoRet.Response> {

    static final OnNextAction<GroupVoteInfoRet.Response> INSTANCE = new VoteInfoAction();

    private VoteInfoAction() {
    }

    @Override
    public void onNext() {
        OnNextAction$$CC.onNext(this);
    }

    @Override
    public void onNext(GroupVoteInfoRet.Response response) {
        GroupChatFragmentController._lambda$getVoteInfo$48$GroupChatFragmentController(response);
    }
}
