/*
 * Forwards a View event to the static _lambda$showDeleteMessageDialog$31$GroupChatFragment through
 * a single stateless shared instance.
 */
package com.galvafen.miao.chat.group;

import android.view.View;

import com.galvafen.caltaren.base.interfaces.OnNextAction;
import com.galvafen.caltaren.base.interfaces.OnNextAction$$CC;

final class GroupChatFragment$$Lambda$31 implements OnNextAction {
    static final OnNextAction $instance = new GroupChatFragment$$Lambda$31();

    private GroupChatFragment$$Lambda$31() {
    }

    @Override
    public void onNext() {
        OnNextAction$$CC.onNext(this);
    }

    @Override
    public void onNext(Object obj) {
        // Nothing else is captured, unlike the adapter that calls
        // _lambda$showDeleteMessageDialog$30$GroupChatFragment, so only the View reaches the
        // target.
        GroupChatFragment._lambda$showDeleteMessageDialog$31$GroupChatFragment((View) obj);
    }
}
