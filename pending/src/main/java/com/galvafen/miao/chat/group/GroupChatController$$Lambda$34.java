/*
 * Success callback for deleting the last message of a group conversation. It holds the controller
 * and the deleted message, so the handler receives that message together with the server's
 * GroupConversationDelete.Response.
 */
package com.galvafen.miao.chat.group;

import com.galvafen.caltaren.base.interfaces.OnNextAction;
import com.galvafen.caltaren.base.interfaces.OnNextAction$$CC;
import com.galvafen.mini.api.business.message.GroupConversationDelete;
import com.galvafen.mini.info.message.ChatMessageInfo;

final class GroupChatController$$Lambda$34 implements OnNextAction {
    private final GroupChatController controller;
    /**
     * Message captured at construction, so each deletion request gets its own callback instance.
     */
    private final ChatMessageInfo messageInfo;

    GroupChatController$$Lambda$34(GroupChatController groupChatController, ChatMessageInfo chatMessageInfo) {
        this.controller = groupChatController;
        this.messageInfo = chatMessageInfo;
    }

    @Override
    public void onNext() {
        // The no-argument form goes to the companion implementation.
        OnNextAction$$CC.onNext(this);
    }

    @Override
    public void onNext(Object value) {
        // Any type other than GroupConversationDelete.Response throws ClassCastException.
        this.controller._lambda$deleteLastMessage$36$GroupChatController(this.messageInfo, (GroupConversationDelete.Response) value);
    }
}
