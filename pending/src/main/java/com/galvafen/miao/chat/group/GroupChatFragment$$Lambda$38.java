/*
 * Passes a BaseResponse from an OnNextAction event to the static
 * _lambda$joinLocalChannel$38$GroupChatFragment through one shared, fieldless $instance.
 */
package com.galvafen.miao.chat.group;

import com.galvafen.caltaren.base.interfaces.OnNextAction;
import com.galvafen.caltaren.base.interfaces.OnNextAction$$CC;
import com.galvafen.mini.api.business.BaseResponse;

final class GroupChatFragment$$Lambda$38 implements OnNextAction {
    static final OnNextAction $instance = new GroupChatFragment$$Lambda$38();

    private GroupChatFragment$$Lambda$38() {
    }

    @Override
    public void onNext() {
        OnNextAction$$CC.onNext(this);
    }

    @Override
    public void onNext(Object obj) {
        // No fragment is captured, so the target has to stay a static method; making it an
        // instance method would leave this call without a receiver.
        GroupChatFragment._lambda$joinLocalChannel$38$GroupChatFragment((BaseResponse) obj);
    }
}
