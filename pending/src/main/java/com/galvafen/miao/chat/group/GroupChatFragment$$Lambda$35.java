/*
 * Hands a BaseResponse delivered through OnNextAction to the static
 * _lambda$getUserIdByUid$35$GroupChatFragment, reusing one stateless $instance.
 */
package com.galvafen.miao.chat.group;

import com.galvafen.caltaren.base.interfaces.OnNextAction;
import com.galvafen.caltaren.base.interfaces.OnNextAction$$CC;
import com.galvafen.mini.api.business.BaseResponse;

final class GroupChatFragment$$Lambda$35 implements OnNextAction {
    static final OnNextAction $instance = new GroupChatFragment$$Lambda$35();

    private GroupChatFragment$$Lambda$35() {
    }

    @Override
    public void onNext() {
        OnNextAction$$CC.onNext(this);
    }

    @Override
    public void onNext(Object obj) {
        // The target is static and no fragment is stored, so this adapter holds no reference that
        // would keep a fragment alive.
        GroupChatFragment._lambda$getUserIdByUid$35$GroupChatFragment((BaseResponse) obj);
    }
}
