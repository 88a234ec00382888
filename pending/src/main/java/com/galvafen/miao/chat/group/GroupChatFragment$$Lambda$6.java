/*
 * Passes an Editable from an OnNextAction event to _lambda$initEditSender$3$GroupChatFragment on
 * the fragment captured at construction.
 */
package com.galvafen.miao.chat.group;

import android.text.Editable;

import com.galvafen.caltaren.base.interfaces.OnNextAction;
import com.galvafen.caltaren.base.interfaces.OnNextAction$$CC;

final class GroupChatFragment$$Lambda$6 implements OnNextAction {
    private final GroupChatFragment arg$1;

    GroupChatFragment$$Lambda$6(GroupChatFragment groupChatFragment) {
        this.arg$1 = groupChatFragment;
    }

    @Override
    public void onNext() {
        OnNextAction$$CC.onNext(this);
    }

    @Override
    public void onNext(Object obj) {
        // Only an Editable passes this cast; a null also passes and is forwarded as null, while
        // any other type throws ClassCastException.
        this.arg$1._lambda$initEditSender$3$GroupChatFragment((Editable) obj);
    }
}
