/*
 * Shared, stateless success callback for fetching vote info. It casts the result to
 * GroupVoteInfoRet.Response and passes it to a static controller handler.
 */
package com.galvafen.miao.chat.group;

import com.galvafen.caltaren.base.interfaces.OnNextAction;
import com.galvafen.caltaren.base.interfaces.OnNextAction$$CC;
import com.galvafen.mini.api.business.message.GroupVoteInfoRet;

final class GroupChatController$$Lambda$48 implements OnNextAction {
    /**
     * The constructor is private, so this is the only instance.
     */
    static final OnNextAction $instance = new GroupChatController$$Lambda$48();

    private GroupChatController$$Lambda$48() {
    }

    @Override
    public void onNext() {
        OnNextAction$$CC.onNext(this);
    }

    @Override
    public void onNext(Object value) {
        // Any other type throws ClassCastException.
        GroupChatController._lambda$getVoteInfo$50$GroupChatController((GroupVoteInfoRet.Response) value);
    }
}
