/*
 * Forwards a FriendAdd.Response received through OnNextAction to the held ChatController, casting
 * the untyped value to that type.
 */
package com.galvafen.miao.chat;

import com.galvafen.caltaren.base.interfaces.OnNextAction;
import com.galvafen.caltaren.base.interfaces.OnNextAction$$CC;
import com.galvafen.mini.api.business.friend.FriendAdd;

final class ChatController$$Lambda$39 implements OnNextAction {
    private final ChatController controller;

    ChatController$$Lambda$39(ChatController chatController) {
        this.controller = chatController;
    }

    @Override
    public void onNext() {
        OnNextAction$$CC.onNext(this);
    }

    @Override
    public void onNext(Object value) {
        // A value of another type throws ClassCastException before the controller is reached.
        this.controller._lambda$addFriendApply$40$ChatController((FriendAdd.Response) value);
    }
}
