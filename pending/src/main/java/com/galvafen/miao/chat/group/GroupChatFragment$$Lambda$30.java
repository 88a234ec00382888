/*
 * Captures a GroupChatFragment, an int and a ChatMessageInfo when built, then on each one-argument
 * OnNextAction event calls _lambda$showDeleteMessageDialog$30$GroupChatFragment with the two
 * captured values plus the event cast to View.
 */
package com.galvafen.miao.chat.group;

import android.view.View;

import com.galvafen.caltaren.base.interfaces.OnNextAction;
import com.galvafen.caltaren.base.interfaces.OnNextAction$$CC;
import com.galvafen.mini.info.message.ChatMessageInfo;

final class GroupChatFragment$$Lambda$30 implements OnNextAction {
    private final GroupChatFragment arg$1;
    private final int arg$2;
    private final ChatMessageInfo arg$3;

    GroupChatFragment$$Lambda$30(GroupChatFragment groupChatFragment, int i, ChatMessageInfo chatMessageInfo) {
        this.arg$1 = groupChatFragment;
        // The int and ChatMessageInfo are fixed at construction, so a later event acts on the
        // values from when the adapter was made, not on whatever the fragment holds by then.
        this.arg$2 = i;
        this.arg$3 = chatMessageInfo;
    }

    @Override
    public void onNext() {
        OnNextAction$$CC.onNext(this);
    }

    @Override
    public void onNext(Object obj) {
        this.arg$1._lambda$showDeleteMessageDialog$30$GroupChatFragment(this.arg$2, this.arg$3, (View) obj);
    }
}
