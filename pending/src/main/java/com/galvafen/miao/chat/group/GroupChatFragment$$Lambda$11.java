/*
 * Bridges the two-argument OnNextAction2 callback to the captured GroupChatFragment, passing a
 * MessageItem and an AnimationDrawable on to _lambda$initRecycler$9$GroupChatFragment.
 */
package com.galvafen.miao.chat.group;

import android.graphics.drawable.AnimationDrawable;

import com.galvafen.miao.chat.MessageItem;
import com.galvafen.caltaren.base.interfaces.OnNextAction2;
import com.galvafen.caltaren.base.interfaces.OnNextAction2$$CC;

final class GroupChatFragment$$Lambda$11 implements OnNextAction2 {
    private final GroupChatFragment arg$1;

    GroupChatFragment$$Lambda$11(GroupChatFragment groupChatFragment) {
        this.arg$1 = groupChatFragment;
    }

    @Override
    public void onNext() {
        // The no-argument call never reaches the fragment; it is handed to
        // OnNextAction2$$CC.onNext together with this adapter.
        OnNextAction2$$CC.onNext(this);
    }

    @Override
    public void onNext(Object obj, Object obj2) {
        this.arg$1._lambda$initRecycler$9$GroupChatFragment((MessageItem) obj, (AnimationDrawable) obj2);
    }
}
