/*
 * Success callback for recalling a message. It holds only the message, not a controller, and
 * passes it with the RecallMessage.Response to a static controller handler.
 */
package com.galvafen.miao.chat.group;

import com.galvafen.caltaren.base.interfaces.OnNextAction;
import com.galvafen.caltaren.base.interfaces.OnNextAction$$CC;
import com.galvafen.mini.api.business.message.RecallMessage;
import com.galvafen.mini.info.message.ChatMessageInfo;

final class GroupChatController$$Lambda$37 implements OnNextAction {
    /**
     * The only captured state, so a new instance is built for each recalled message.
     */
    private final ChatMessageInfo messageInfo;

    GroupChatController$$Lambda$37(ChatMessageInfo chatMessageInfo) {
        this.messageInfo = chatMessageInfo;
    }

    @Override
    public void onNext() {
        OnNextAction$$CC.onNext(this);
    }

    @Override
    public void onNext(Object value) {
        // Any type other than RecallMessage.Response throws ClassCastException.
        GroupChatController._lambda$recallMessage$39$GroupChatController(this.messageInfo, (RecallMessage.Response) value);
    }
}
