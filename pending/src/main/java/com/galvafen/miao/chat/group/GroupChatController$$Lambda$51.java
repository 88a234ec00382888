/*
 * Shared, stateless success callback for submitting a vote. It passes the result, as a
 * BaseResponse, to a static controller handler.
 */
package com.galvafen.miao.chat.group;

import com.galvafen.caltaren.base.interfaces.OnNextAction;
import com.galvafen.caltaren.base.interfaces.OnNextAction$$CC;
import com.galvafen.mini.api.business.BaseResponse;

final class GroupChatController$$Lambda$51 implements OnNextAction {
    /**
     * The constructor is private, so this is the only instance.
     */
    static final OnNextAction $instance = new GroupChatController$$Lambda$51();

    private GroupChatController$$Lambda$51() {
    }

    @Override
    public void onNext() {
        OnNextAction$$CC.onNext(this);
    }

    @Override
    public void onNext(Object value) {
        // Any BaseResponse subtype passes the cast, and other types throw ClassCastException.
        GroupChatController._lambda$setVote$53$GroupChatController((BaseResponse) value);
    }
}
