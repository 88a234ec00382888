/*
 * Routes each FriendUserInfo from an OnNextAction source to _lambda$null$36$ChatTemporaryActivity
 * on the captured activity.
 */
package com.galvafen.miao.circle.chat;

import com.galvafen.caltaren.base.interfaces.OnNextAction;
import com.galvafen.caltaren.base.interfaces.OnNextAction$$CC;
import com.galvafen.mini.info.friend.FriendUserInfo;

final class ChatTemporaryActivity$$Lambda$44 implements OnNextAction {
    private final ChatTemporaryActivity activity;

    ChatTemporaryActivity$$Lambda$44(ChatTemporaryActivity chatTemporaryActivity) {
        this.activity = chatTemporaryActivity;
    }

    public void onNext() {
        OnNextAction$$CC.onNext(this);
    }

    /**
     * The cast happens here, so a wrongly typed value fails before the activity method runs.
     */
    public void onNext(Object friend) {
        this.activity._lambda$null$36$ChatTemporaryActivity((FriendUserInfo) friend);
    }
}
