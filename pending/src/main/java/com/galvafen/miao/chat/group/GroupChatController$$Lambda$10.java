/*
 * Failure callback for sending one message. It holds the controller and the message being sent, so
 * the controller's failure handler learns which message failed along with the error code and text.
 */
package com.galvafen.miao.chat.group;

import com.galvafen.mini.api.Api;
import com.galvafen.mini.api.Api$FailAction$$CC;
import com.galvafen.mini.info.message.ChatMessageInfo;

final class GroupChatController$$Lambda$10 implements Api.FailAction {
    private final GroupChatController controller;
    /**
     * Message captured at construction and handed back on failure.
     */
    private final ChatMessageInfo messageInfo;

    GroupChatController$$Lambda$10(GroupChatController groupChatController, ChatMessageInfo chatMessageInfo) {
        this.controller = groupChatController;
        this.messageInfo = chatMessageInfo;
    }

    @Override
    public void onFail(int code, String message) {
        // Passes the captured message first, then the code and message text.
        this.controller._lambda$startSendMessage$9$GroupChatController(this.messageInfo, code, message);
    }

    @Override
    public void onFail(String message) {
        // A failure reported without a code goes to the interface's companion implementation, not
        // to the controller.
        Api$FailAction$$CC.onFail(this, message);
    }
}
