/*
 * Routes OnNextAction3 events to _lambda$initRecycler$14$GroupChatFragment on the fragment held in
 * arg$1, using the same MessageItem, Integer, View cast order as the other three-argument
 * adapters.
 */
package com.galvafen.miao.chat.group;

import android.view.View;

import com.galvafen.miao.chat.MessageItem;
import com.galvafen.caltaren.base.interfaces.OnNextAction3;
import com.galvafen.caltaren.base.interfaces.OnNextAction3$$CC;

final class GroupChatFragment$$Lambda$16 implements OnNextAction3 {
    private final GroupChatFragment arg$1;

    GroupChatFragment$$Lambda$16(GroupChatFragment groupChatFragment) {
        this.arg$1 = groupChatFragment;
    }

    @Override
    public void onNext() {
        OnNextAction3$$CC.onNext(this);
    }

    @Override
    public void onNext(Object obj, Object obj2, Object obj3) {
        // A null obj2 passes the Integer cast unchanged; only a value of the wrong type throws
        // here.
        this.arg$1._lambda$initRecycler$14$GroupChatFragment((MessageItem) obj, (Integer) obj2, (View) obj3);
    }
}
