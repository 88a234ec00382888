/*
 * Hands each three-argument OnNextAction3 event to _lambda$initRecycler$15$GroupChatFragment on
 * the fragment captured at construction, casting the values to MessageItem, Integer and View.
 */
package com.galvafen.miao.chat.group;

import android.view.View;

import com.galvafen.miao.chat.MessageItem;
import com.galvafen.caltaren.base.interfaces.OnNextAction3;
import com.galvafen.caltaren.base.interfaces.OnNextAction3$$CC;

final class GroupChatFragment$$Lambda$17 implements OnNextAction3 {
    private final GroupChatFragment arg$1;

    GroupChatFragment$$Lambda$17(GroupChatFragment groupChatFragment) {
        this.arg$1 = groupChatFragment;
    }

    @Override
    public void onNext() {
        // The no-argument onNext is passed to OnNextAction3$$CC.onNext with this adapter, so the
        // fragment is not called for it.
        OnNextAction3$$CC.onNext(this);
    }

    @Override
    public void onNext(Object obj, Object obj2, Object obj3) {
        this.arg$1._lambda$initRecycler$15$GroupChatFragment((MessageItem) obj, (Integer) obj2, (View) obj3);
    }
}
