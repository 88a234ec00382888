/*
 * Completes a group conversation delete. It hands the controller both the server response and the
 * ChatMessageInfo captured at construction, so the handler works on the message that was deleted.
 */
package com.galvafen.miao.chat.group;

import com.galvafen.caltaren.base.interfaces.OnNextAction;
import com.galvafen.caltaren.base.interfaces.OnNextAction$$CC;
import com.galvafen.mini.api.business.message.GroupConversationDelete;
import com.galvafen.mini.info.message.ChatMessageInfo;

final class DeleteLastMessageAction implements OnNextAction<GroupConversationDelete.Response> {

    private final GroupChatFragmentController controller;
    /**
     * Set at construction and passed as the first argument, ahead of the response.
     */
    private final ChatMessageInfo info;

    DeleteLastMessageAction(GroupChatFragmentController controller, ChatMessageInfo info) {
        this.controller = controller;
        this.info = info;
    }

    @Override
    public void onNext() {
        OnNextAction$$CC.onNext(this);
    }

    @Override
    public void onNext(GroupConversationDelete.Response response) {
        controller._lambda$deleteLastMessage$34$GroupChatFragmentController(info,response);
    }
}
