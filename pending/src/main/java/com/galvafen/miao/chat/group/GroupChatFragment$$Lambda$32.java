/*
 * Sends the View from an OnNextAction event to the static
 * _lambda$showClockInDialog$32$GroupChatFragment through the shared $instance.
 */
package com.galvafen.miao.chat.group;

import android.view.View;

import com.galvafen.caltaren.base.interfaces.OnNextAction;
import com.galvafen.caltaren.base.interfaces.OnNextAction$$CC;

final class GroupChatFragment$$Lambda$32 implements OnNextAction {
    /**
     * The adapter has no fields, so this single instance can be reused by every caller without
     * carrying state between calls.
     */
    static final OnNextAction $instance = new GroupChatFragment$$Lambda$32();

    private GroupChatFragment$$Lambda$32() {
    }

    @Override
    public void onNext() {
        OnNextAction$$CC.onNext(this);
    }

    @Override
    public void onNext(Object obj) {
        GroupChatFragment._lambda$showClockInDialog$32$GroupChatFragment((View) obj);
    }
}
