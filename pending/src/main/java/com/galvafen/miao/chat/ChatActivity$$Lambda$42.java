/*
 * Forwards each FriendUserInfo delivered through OnNextAction to _lambda$null$33$ChatActivity on
 * the ChatActivity captured at construction.
 */
package com.galvafen.miao.chat;

import com.galvafen.caltaren.base.interfaces.OnNextAction;
import com.galvafen.caltaren.base.interfaces.OnNextAction$$CC;
import com.galvafen.mini.info.friend.FriendUserInfo;

final /* synthetic */ class ChatActivity$$Lambda$42 implements OnNextAction {
    private final ChatActivity arg$1;

    ChatActivity$$Lambda$42(ChatActivity chatActivity) {
        this.arg$1 = chatActivity;
    }

    /**
     * The argument-less form does not reach the activity; it defers to the OnNextAction$$CC
     * helper.
     */
    public void onNext() {
        OnNextAction$$CC.onNext(this);
    }

    public void onNext(Object obj) {
        this.arg$1._lambda$null$33$ChatActivity((FriendUserInfo) obj);
    }
}
