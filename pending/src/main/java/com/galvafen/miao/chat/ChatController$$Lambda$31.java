/*
 * Passes a FriendCard.Response from an OnNextAction callback to the held ChatController after
 * casting the untyped value.
 */
package com.galvafen.miao.chat;

import com.galvafen.caltaren.base.interfaces.OnNextAction;
import com.galvafen.caltaren.base.interfaces.OnNextAction$$CC;
import com.galvafen.mini.api.business.friend.FriendCard;

final class ChatController$$Lambda$31 implements OnNextAction {
    private final ChatController controller;

    ChatController$$Lambda$31(ChatController chatController) {
        this.controller = chatController;
    }

    @Override
    public void onNext() {
        // The no-argument callback goes to OnNextAction$$CC and never reaches the controller.
        OnNextAction$$CC.onNext(this);
    }

    @Override
    public void onNext(Object value) {
        this.controller._lambda$loadFriendInfo$33$ChatController((FriendCard.Response) value);
    }
}
