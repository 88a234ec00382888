/*
 * Routes a FriendAdd.Response from an OnNextAction callback to
 * _lambda$addFriendApply$39$ChatTemporaryController on the controller captured at construction.
 */
package com.galvafen.miao.circle.chat;

import com.galvafen.caltaren.base.interfaces.OnNextAction;
import com.galvafen.caltaren.base.interfaces.OnNextAction$$CC;
import com.galvafen.mini.api.business.friend.FriendAdd;

final class ChatTemporaryController$$Lambda$38 implements OnNextAction {
    private final ChatTemporaryController controller;

    ChatTemporaryController$$Lambda$38(ChatTemporaryController chatTemporaryController) {
        this.controller = chatTemporaryController;
    }

    @Override
    public void onNext() {
        OnNextAction$$CC.onNext(this);
    }

    @Override
    public void onNext(Object value) {
        this.controller._lambda$addFriendApply$39$ChatTemporaryController((FriendAdd.Response) value);
    }
}
