/*
 * Forwards a BaseResponse received through OnNextAction to the static
 * _lambda$quitLocalChannel$41$GroupChatFragment using a single shared $instance.
 */
package com.galvafen.miao.chat.group;

import com.galvafen.caltaren.base.interfaces.OnNextAction;
import com.galvafen.caltaren.base.interfaces.OnNextAction$$CC;
import com.galvafen.mini.api.business.BaseResponse;

final class GroupChatFragment$$Lambda$41 implements OnNextAction {
    /**
     * The private constructor and static field make this the only instance; it holds no fields, so
     * reusing it carries nothing from one call to the next.
     */
    static final OnNextAction $instance = new GroupChatFragment$$Lambda$41();

    private GroupChatFragment$$Lambda$41() {
    }

    @Override
    public void onNext() {
        OnNextAction$$CC.onNext(this);
    }

    @Override
    public void onNext(Object obj) {
        GroupChatFragment._lambda$quitLocalChannel$41$GroupChatFragment((BaseResponse) obj);
    }
}
