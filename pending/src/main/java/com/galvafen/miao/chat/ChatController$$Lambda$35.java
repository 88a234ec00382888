/*
 * Binds a ChatController and one MessageItem so that a FriendOperate.PassResponse arriving through
 * OnNextAction is handed to the controller along with that item.
 */
package com.galvafen.miao.chat;

import com.galvafen.caltaren.base.interfaces.OnNextAction;
import com.galvafen.caltaren.base.interfaces.OnNextAction$$CC;
import com.galvafen.mini.api.business.friend.FriendOperate;

final class ChatController$$Lambda$35 implements OnNextAction {
    private final ChatController controller;
    private final MessageItem item;

    ChatController$$Lambda$35(ChatController chatController, MessageItem messageItem) {
        this.controller = chatController;
        this.item = messageItem;
    }

    @Override
    public void onNext() {
        OnNextAction$$CC.onNext(this);
    }

    @Override
    public void onNext(Object value) {
        // The item is fixed per instance, so each MessageItem needs its own adapter; a value of
        // another type throws ClassCastException.
        this.controller._lambda$passApplyInfo$36$ChatController(this.item, (FriendOperate.PassResponse) value);
    }
}
