/*
 * Adapts three-argument OnNextAction3 events for the captured GroupChatFragment, casting them in
 * order to MessageItem, Integer and View and calling _lambda$initRecycler$13$GroupChatFragment.
 */
package com.galvafen.miao.chat.group;

import android.view.View;

import com.galvafen.miao.chat.MessageItem;
import com.galvafen.caltaren.base.interfaces.OnNextAction3;
import com.galvafen.caltaren.base.interfaces.OnNextAction3$$CC;

final class GroupChatFragment$$Lambda$15 implements OnNextAction3 {
    private final GroupChatFragment arg$1;

    GroupChatFragment$$Lambda$15(GroupChatFragment groupChatFragment) {
        this.arg$1 = groupChatFragment;
    }

    @Override
    public void onNext() {
        OnNextAction3$$CC.onNext(this);
    }

    @Override
    public void onNext(Object obj, Object obj2, Object obj3) {
        // Argument order matters: obj must be the message, obj2 the Integer and obj3 the View, or
        // one of the casts throws ClassCastException.
        this.arg$1._lambda$initRecycler$13$GroupChatFragment((MessageItem) obj, (Integer) obj2, (View) obj3);
    }
}
