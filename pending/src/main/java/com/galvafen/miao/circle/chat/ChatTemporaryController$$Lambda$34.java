/*
 * Binds one MessageItem to the result of a friend-pass operation: each FriendOperate.PassResponse
 * received goes, with that item, to _lambda$passApplyInfo$35$ChatTemporaryController on the
 * captured controller.
 */
package com.galvafen.miao.circle.chat;

import com.galvafen.miao.chat.MessageItem;
import com.galvafen.caltaren.base.interfaces.OnNextAction;
import com.galvafen.caltaren.base.interfaces.OnNextAction$$CC;
import com.galvafen.mini.api.business.friend.FriendOperate;

final class ChatTemporaryController$$Lambda$34 implements OnNextAction {
    private final ChatTemporaryController controller;
    private final MessageItem item;

    ChatTemporaryController$$Lambda$34(ChatTemporaryController chatTemporaryController, MessageItem messageItem) {
        this.controller = chatTemporaryController;
        this.item = messageItem;
    }

    @Override
    public void onNext() {
        OnNextAction$$CC.onNext(this);
    }

    @Override
    public void onNext(Object value) {
        this.controller._lambda$passApplyInfo$35$ChatTemporaryController(this.item, (FriendOperate.PassResponse) value);
    }
}
